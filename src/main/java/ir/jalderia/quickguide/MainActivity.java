/*
 * A demo screen that launches the guide screens with sample entries and shows what they return.
 * Its handlers start a single-guide screen, a guide-list screen or a guide already marked
 * don't-show, and onActivityResult turns the returned entries into text or a toast. Typing
 * "width,height" into the message field and tapping it resizes the sample button. A long press
 * sets mIsPermissionForDrag, the next touch-down starts a drag, and a drop or drag end on lyMain
 * clears it.
 */
package ir.jalderia.quickguide;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity
{

	private Button mbtnHelpList;
	private Button mbtnHelpSample;
	private TextView mtvTitle;
	private TextView mtvMessage;
	/**
	 * Set by a long press on the sample button and cleared on drop or drag end; MyTouchListener
	 * starts a drag only while it is true.
	 */
	private boolean mIsPermissionForDrag;

	public MainActivity()
	{
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		mbtnHelpSample = findViewById(R.id.btnHelpSample);
		mbtnHelpList = findViewById(R.id.btnHelpList);

		mtvTitle = findViewById(R.id.etTitle);
		mtvMessage = findViewById(R.id.etMessage);
		mtvMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button's current size is the fallback. Parsing goes step by step, so
				// "200,80" gives 200 by 80, while "200" sets width to 200, fails on the missing
				// second part and keeps the old height. Any failure shows a toast, and the params
				// are still applied.
				int width = mbtnHelpSample.getWidth();
				int height = mbtnHelpSample.getHeight();
				try {
					String[] words = mtvMessage.getText()
							.toString()
							.split(",");
					width = Integer.parseInt(words[0]);
					height = Integer.parseInt(words[1]);
				} catch (Exception ex) {
					Toast.makeText(MainActivity.this,
							"ERROR : " + ex,
							Toast.LENGTH_LONG).show();
				}

				// AbsoluteLayout params also place the button at 0,0 in its parent.
				mbtnHelpSample.setLayoutParams(
						new AbsoluteLayout.LayoutParams(width, height, 0, 0)
				);
			}
		});
		// Drag-and-drop is set up both on first creation and when restored from saved state.
		if (savedInstanceState != null)
		{
			m_init_btnHelpSample_dragDrop();
			return;
		}

	    m_init_btnHelpSample_dragDrop();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if (data != null) {
	    	String result = "";
    		// This branch tests the result code, not the request code, so any screen returning
    		// RESULT_GUIDE_LIST with data lands here. Each entry adds one line with its title and
    		// whether it is still shown.
    		if (resultCode==QuickGuideListActivity.RESULT_GUIDE_LIST) {
			    List<GuideEntity> list = data.getParcelableArrayListExtra("EXTRA_HELP_MODEL_LIST");
			    if (list!=null)
				    for (GuideEntity item : list) {
					    result += "\r\n" + item.getTitle() + " (is showing : " + !item.isDontShow(this) + " )";
				    }
			    ((TextView) findViewById(R.id.textView1)).setText(result);
		    }
		    else if (requestCode==46546){
			    GuideEntity item = data.getParcelableExtra("EXTRA_GUIDE_MODEL");
			    if (item != null) {
				    Toast.makeText(this,item.getTitle() + " - isShowing " + !item.isDontShow(this)
						    , Toast.LENGTH_LONG).show();
			    }
		    }
	    }
		super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

    public void onHelpSample(View view) {
    	m_show_help_activity();
    }

	public void onHelpList(View view) {
		m_show_help_list_activity();
	}

	public void onHelpDontShow(View view) {
		m_show_help_dontshow_activity();
	}

	private void m_init_btnHelpSample_dragDrop() {

    	mbtnHelpSample.setOnTouchListener(new MyTouchListener());
    	// Returns false, so the long press is not consumed; it only arms the flag for the next
    	// touch-down.
    	mbtnHelpSample.setOnLongClickListener(new View.OnLongClickListener() {
		    @Override
		    public boolean onLongClick(View view) {
			    mIsPermissionForDrag = true;
			    Toast.makeText(MainActivity.this,"OK Drag and Drop Button",Toast.LENGTH_LONG).show();
			    return false;
		    }
	    });
		// The drag listener is on lyMain, so drop coordinates are relative to that layout.
		findViewById(R.id.lyMain).setOnDragListener(new MyDragListener());
    }

    private final class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// A drag starts only on a touch-down after a long press has armed it. The button is
			// hidden while dragged and shown again when the drag ends.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
					&&mIsPermissionForDrag) {
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
				view.startDrag(data, shadowBuilder, view, 0);

				view.setVisibility(View.INVISIBLE);
				return true;
			} else {
				return false;
			}
		}
	}

	class MyDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();

			switch (action) {
				case DragEvent.ACTION_DROP:

					mIsPermissionForDrag = false;

					// The local state is the button passed to startDrag. It is centred on the drop
					// point: a drop at x 300 with a 100-wide button sets x to 250.
					View view = (View) event.getLocalState();
					//set location in Drop Point
					view.setX(event.getX() - (view.getWidth() / 2));
					view.setY(event.getY() - (view.getHeight() / 2));
					view.setVisibility(View.VISIBLE);
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					// A drag released where nothing takes it, or cancelled, gets no drop, so the
					// button is shown and dragging disarmed here too.
					mIsPermissionForDrag = false;
					((View) event.getLocalState()).setVisibility(View.VISIBLE);
					break;
			}
			// Returning true for every event, including drag start, keeps this listener receiving
			// the later drop and drag-ended events.
			return true;
		}
	}

	private void m_show_help_dontshow_activity() {
		Intent intent = new Intent(this,QuickGuideActivity.class);
		// The entry is marked don't-show before launch and anchored to the sample button; its
		// result returns under request code 46546.
		GuideEntity model = new GuideEntity(16,"title"
				,"Comtect"
				,0
				,true
				,findViewById(R.id.btnHelpSample));
		model.setDontShow(this,true);
		intent.putExtra("EXTRA_GUIDE_MODEL", model);
		startActivityForResult(intent, 46546);
	}

	private void m_show_help_list_activity() {
		List<GuideEntityBase> list = new ArrayList<>();
		list.add(m_getGuidModel1());
		list.add(m_getGuidModel2());
		QuickGuideListActivity.startActivity(
				this
				,list
		);
	}

	private void m_show_help_activity() {
		QuickGuideActivity.startActivity(
				this
				,m_getGuidModel1()
			    ,m_getGuidModel2()
		        );
	}

	/**
	 * Both sample entries anchor to mbtnHelpSample, so the guide refers to that button.
	 */
	private GuideEntity m_getGuidModel1() {
		return new GuideEntity(12,"AAAA BBBB CCC adadasd"
				,"sample content AAAAAAA BBBB BBBB CCCC CCCCCC DDDD DDDDDDD EEEEEEEEE FFFFFFFF GGGGG HHHHHHHH IIIIIIII JJJJJJJJJ KKKKKK LLLLLLLL MMMMMMMMMM NNNNNNNNNNNNNN OOOOOOOOOOO PPPPPPPPPPPPPP QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ RRRRRRRRRRRR SSSSSSSSSSSSSSSSSSSSSS TTTTTTTTTTTTTTTTTTTTTTKKKKKK LLLLLLLL MMMMMMMMMM NNNNNNNNNNNNNN OOOOOOOOOOO PPPPPPPPPPPPPP QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ RRRRRRRRRRRR SSSSSSSSSSSSSSSSSSSSSS TTTTTTTTTTTTTTTTTTTTTTKKKKKK LLLLLLLL MMMMMMMMMM NNNNNNNNNNNNNN OOOOOOOOOOO PPPPPPPPPPPPPP QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ RRRRRRRRRRRR SSSSSSSSSSSSSSSSSSSSSS TTTTTTTTTTTTTTTTTTTTTTKKKKKK LLLLLLLL MMMMMMMMMM NNNNNNNNNNNNNN OOOOOOOOOOO PPPPPPPPPPPPPP QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ RRRRRRRRRRRR SSSSSSSSSSSSSSSSSSSSSS TTTTTTTTTTTTTTTTTTTTTTAAAAAAA BBBB BBBB CCCC CCCCCC DDDD DDDDDDD EEEEEEEEE FFFFFFFF GGGGG HHHHHHHH IIIIIIII JJJJJJJJJ KKKKKK LLLLLLLL MMMMMMMMMM NNNNNNNNNNNNNN OOOOOOOOOOO PPPPPPPPPPPPPP QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ RRRRRRRRRRRR SSSSSSSSSSSSSSSSSSSSSS TTTTTTTTTTTTTTTTTTTTTTKKKKKK LLLLLLLL MMMMMMMMMM NNNNNNNNNNNNNN OOOOOOOOOOO PPPPPPPPPPPPPP QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ RRRRRRRRRRRR SSSSSSSSSSSSSSSSSSSSSS TTTTTTTTTTTTTTTTTTTTTTKKKKKK LLLLLLLL MMMMMMMMMM NNNNNNNNNNNNNN OOOOOOOOOOO PPPPPPPPPPPPPP QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ RRRRRRRRRRRR SSSSSSSSSSSSSSSSSSSSSS TTTTTTTTTTTTTTTTTTTTTTKKKKKK LLLLLLLL MMMMMMMMMM NNNNNNNNNNNNNN OOOOOOOOOOO PPPPPPPPPPPPPP QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ RRRRRRRRRRRR SSSSSSSSSSSSSSSSSSSSSS TTTTTTTTTTTTTTTTTTTTTT"
				,1
				,true
				,mbtnHelpSample
		);
	}

	private GuideEntity m_getGuidModel2() {
		return new GuideEntity(14,"adad"
			    ,"sflaslfk lskfj lskfj "
				,2
			    ,true
				,mbtnHelpSample);
	}

	static class ThemeUtils
	{
		/**
		 * -1 means no theme has been chosen, and onActivityCreateSetTheme then leaves the theme
		 * unchanged. Being static, the choice outlives the finished activity.
		 */
		private static int cTheme = -1;

		/**
		 * Stores the theme, then finishes and restarts the same activity class so the new instance
		 * can apply it.
		 */
		public static void changeToTheme(Activity activity, int theme)
		{
			cTheme = theme;
			activity.finish();

			activity.startActivity(new Intent(activity, activity.getClass()));
		}

		/**
		 * This works only when called before the activity creates its views, because setTheme does
		 * not restyle views that already exist.
		 */
		public static void onActivityCreateSetTheme(Activity activity)
		{
			if (cTheme != -1)
			{
				activity.setTheme(cTheme);
			}
		}
	}

}
