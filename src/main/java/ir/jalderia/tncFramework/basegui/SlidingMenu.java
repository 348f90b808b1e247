package ir.jalderia.tncFramework.basegui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a content view in a new RelativeLayout and inflates a SlidingDrawer menu over it, pinned
 * to the left or right edge.
 */
public class SlidingMenu {

	/**
	 * تعبیه کننده دستی منو بر روی صفحه اصلی 
	 * pMenuResourceID: نام منوی مورد نظر 
	 * pMenuSide: نمایش از سمت چپ یا راست
	 * pImageHandle: عکس دکمه امکانت کشیدن منو از کنار صفحه 
	 * @param menuHandler: درصورتی که بخواهید با دیگر کامپوننت ها همکاری کنید
	 * 					میتوانید یک تابع کال بک در اینجا قرار دهید
	 */
	public SlidingMenu(int pMenuResourceID, MenuSide pMenuSide, int pImageHandler, IOnCreateMenu menuHandler) {
		this(pMenuResourceID, pMenuSide, pImageHandler);
		setMenuHandler(menuHandler);
	}
	
	public SlidingMenu(int pMenuResourceID, MenuSide pMenuSide, int pImageHandler) {
		slideMenuResource = pMenuResourceID;
		menuIMGHandle = pImageHandler;
		side = pMenuSide;
		menuSide = pMenuSide;
	}

	private IOnCreateMenu menuHandler; 
	public void setMenuHandler(IOnCreateMenu menuHandler) {
		// A null handler becomes a no-op, so after this call getMenuHandler never returns null.
		if (menuHandler!=null)
			this.menuHandler = menuHandler;
		else
			this.menuHandler =  new IOnCreateMenu() {	
				public void onCreateMenu(View menuView) {
				}
			};
	}
	
	private IOnMeasureMenuDimension menuDimenExecutor;
	/**
	 * با پاس دادن دو عدد مثلا <b>0.5</b> مشخص میکنیم عرض منو نصف صفحه و ارتفاعش 70 درصد همان صفحه باید باشد
	 * اگر عدد های نال پاس داده شوند به این معنی است که قائده ای نباید محاسبه شود
	 * اگر پیرنت نال پاس داده شود مقدار ضریب در رزولوشن فعلی دستگاه محاسبه میشود در غیر اینصورت میتوان از اندازه پدر برای ضرب استفاده کرد
	 * @param pMaxWeidthRatio
	 * @param pMaxHeigthRatio
	 */
	public void setMenuMaxDimensionByWeight(final Float pMaxWeidthRatio, final Float pMaxHeigthRatio, final ViewGroup parent){
		// With no parent, the ratios scale the display size; otherwise they scale the parent's
		// size when the menu is attached. A parent not yet laid out gives 0. For example, width
		// 1080 with ratio 0.5 gives a cap of 540. A null width ratio yields WRAP_CONTENT and a
		// null height ratio yields MATCH_PARENT.
		if (parent == null)
			menuDimenExecutor = new IOnMeasureMenuDimension() {
				public int[] getMenuDimention() {
					int w = ViewGroup.LayoutParams.WRAP_CONTENT;
					if (pMaxWeidthRatio!=null) w = (int) (DeviceInfo.getDispWidthInPix() * pMaxWeidthRatio);
					int h = ViewGroup.LayoutParams.MATCH_PARENT;
					if (pMaxHeigthRatio!=null) h = (int) (DeviceInfo.getDispHeightInPix() * pMaxHeigthRatio);
					return new int[] {w,h};
				}
			};
		else
			menuDimenExecutor = new IOnMeasureMenuDimension() {
				public int[] getMenuDimention() {
					int w = ViewGroup.LayoutParams.WRAP_CONTENT;
					if (pMaxWeidthRatio!=null) w = (int)(parent.getWidth() * pMaxWeidthRatio);
					int h = ViewGroup.LayoutParams.MATCH_PARENT;
					if (pMaxHeigthRatio!=null) h = (int)(parent.getHeight() * pMaxHeigthRatio);
					return new int[] {w,h};
				}
			};
	}
	
	/**
	 * This field is static and holds the side given to the most recently constructed instance.
	 */
	public static MenuSide side;
	private MenuSide menuSide;
	private Context context;
	private int slideMenuResource;
	private int menuIMGHandle;
	private SlidingDrawer mView;
	private LayoutInflater inflater;
	private View currentView;

	private void updateContext(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be an Activity. The drawer found here is replaced by the one inflated
		// in addMenuToView.
		mView = (SlidingDrawer) ((Activity) context).findViewById(R.id.slidingDrawer_sideMenu);
	}

	public enum MenuSide{
		LEFT,RIGHT
	}

	public void toggleMenuHandle() {
		FrameLayout handleView = (FrameLayout) mView.getHandle();
		// A handle width of 0 means hidden; toggling switches between width 0 and WRAP_CONTENT.
		if (handleView.getWidth() != 0)
			animateHideHandle(handleView);
		else 
			animateUnhideHandle(handleView);
	}

	public ViewGroup attachMenuToViewResID(Context c, View pViewID) {
		updateContext(c);
		RelativeLayout parentHolder = new RelativeLayout(c);
		parentHolder.addView(pViewID);
		addMenuToView(parentHolder);
		return parentHolder;
	}
	
	public ViewGroup attachMenuToView(Context c, ViewGroup pView) {
		updateContext(c);
		RelativeLayout parentHolder = new RelativeLayout(c);
		parentHolder.addView(pView);
		addMenuToView(parentHolder);
		return parentHolder;
	}

	public IOnCreateMenu getMenuHandler() {
		return menuHandler;
	}
	
	public Context getContext(){
		return context;
	}
	
	public View getCurrentViewObject() {
		return currentView;
	}
	
	public void closeMenu() {
		if (mView!=null && mView.isOpened()) mView.animateClose();
	}
	
	private void addMenuToView(ViewGroup parentView) {
		/**
		 * نصب منو به پایپن ترین سطح قالبی که بوجود آمد
		 */
		inflater.inflate(R.layout.simple_sliding_drawer, parentView);
		// Inflating with a root attaches the drawer as the last child, so it is read from the end
		// and drawn above the wrapped content.
		mView = (SlidingDrawer) parentView.getChildAt(parentView.getChildCount()-1);
		// This cast holds because the parent is always the RelativeLayout created in
		// attachMenuTo*.
		RelativeLayout.LayoutParams viewParam = (RelativeLayout.LayoutParams) mView.getLayoutParams();
		
		/**
		 * اضافه کردن حوضیه دستگیره
		 */
		ImageView img = new ImageView(context);
		img.setImageResource(menuIMGHandle);
		FrameLayout mLayout = (FrameLayout) mView.getHandle();
		mLayout.addView(img);
		/**
		 * افزودن منو به مظروف
		 */
		FrameLayout frameLayout = (FrameLayout) mView.getContent();
		currentView = inflater.inflate(slideMenuResource, null);
		frameLayout.addView(currentView);

		/**
		 * نصب منو در یک ساید خاص
		 */
		if (menuSide == MenuSide.RIGHT)
			viewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		else if (menuSide == MenuSide.LEFT) {
			viewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT,	RelativeLayout.TRUE);
			// The whole drawer is mirrored so it opens from the left. The handle and content are
			// rotated back so the image and menu are not shown reversed.
			mView.setRotationY(180.0f);
			mLayout.setRotationY(180.0f);
			frameLayout.setRotationY(180.0f);
		}
		
		/**
		 * تنظیم ابعاد منوی جاری
		 */
		viewParam.width = estimateMenuOriginalwidth(currentView);
		if (menuDimenExecutor != null){
			int[] dm = menuDimenExecutor.getMenuDimention();
			// The cap only shrinks the natural width. A WRAP_CONTENT cap (-2) is smaller than any
			// measured width, so it replaces it. Height is always taken from the executor.
			if (viewParam.width > dm[0])
				viewParam.width =  dm[0];
			viewParam.height = dm[1];
		}
	}

	private int estimateMenuOriginalwidth(View currentView) {
		currentView.forceLayout();
		// Raw 4000 has no mode bits set, so it acts as an UNSPECIFIED MeasureSpec and returns the
		// menu's natural width.
		currentView.measure(4000, 4000);
		return currentView.getMeasuredWidth();
	}
	
	/**
	 * مخفی کردن هندل
	 * @param view
	 */
	private void animateHideHandle(final View view) {
		if (mView.isOpened()) mView.animateClose();
		final ViewGroup.LayoutParams handleParam = view.getLayoutParams();
		// The width change is posted, so it runs after the close animation has been started.
		mView.post(new Runnable() {
			public void run() {
				handleParam.width = 0;
				view.requestLayout();
			}
		});
	}

	/**
	 * نمایش هندل
	 * @param view
	 */
	private void animateUnhideHandle(final View view) {
		// The width is restored first; opening and relayout are posted to the drawer's queue.
		view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		mView.post(new Runnable() {
			public void run() {
				mView.animateOpen();
				view.requestLayout();
			}
		});
	}

	// ************ ***************
	// ****  EXTEND   CLASS   METHOD
	// ************ ***************

	/**
	 * نظیرینس کلاسی که یک رابط را برای توابع توسعه ای فراهم میکند
	 */
	private interface IOnMeasureMenuDimension {
		/**
		 * 
		 * @return ارایه ای با سایز ثابت دو خانه عرض و ارتفاع 
		 */
		int[] getMenuDimention();
	}
	
	public interface IOnCreateMenu {
		/**
		 * الگوی متدی برای توسعه ساخت منو
		 * @param menuView: ویو ریشه منو میباشد
		 */
		void onCreateMenu(View menuView);
	}

	// ************ ***************
	// ****  EXTEND ZONE  FOR   METHODS
	// ************ ***************

	/**
	 * توسعه دهنده های دست سوم کافی است این اینترفیس ها را ایمپلمنت کنند
	 * و توابع شان را به لست ارسال کنند
	 */
	private List<IOnExtendMehod> onExtendMehod = new ArrayList<IOnExtendMehod>();
	/**
	 * Extensions run in insertion order; null entries are skipped in callExtendMehod.
	 */
	public void addExtendMehod(IOnExtendMehod extendMehod) {
		onExtendMehod.add(extendMehod);
	}
	public void callExtendMehod(View pMenuContentView) {
		for (IOnExtendMehod extendMehod : onExtendMehod) {
			if (extendMehod != null)
				extendMehod.onExe(pMenuContentView);
		}
	}

	/**
	 * نظیرینس کلاسی که یک رابط را برای توابع توسعه ای فراهم میکند
	 */
	public interface IOnExtendMehod {
		/**
		 * الگوی متدی برای توسعه
		 */
		void onExe(View pMenuView);
	}

	/**
	 * Both sizes are 0 before layout or while the handle is hidden.
	 */
	public int[] getMenuHandleDimension() {
		View handleOfMenu = mView.getHandle();
		return new int[]{handleOfMenu.getWidth(), handleOfMenu.getHeight()};	
	}

}
