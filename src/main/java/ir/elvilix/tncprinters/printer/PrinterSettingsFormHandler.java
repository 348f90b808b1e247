/*
 * Builds and drives the printer settings form: onCreate creates the three connection drivers and a
 * Handler, finds the views, loads the saved printer preferences into them, and hides connection
 * choices whose hardware is absent. Checking the Wi-Fi, USB or Bluetooth radio button reveals the
 * view that follows it. For USB and Bluetooth it also lists devices on a background thread and
 * posts the spinner contents back through the Handler. setValuesIntoPreferences copies the views
 * into the shared GlobalSetting.printerPreferences, both for saveValues, which persists them, and
 * for the test button before a test print. Report designer forms registered statically through
 * setReportDesigner are created inside the report layout and saved with the form.
 */
package ir.elvilix.tncprinters.printer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import ir.elvilix.tncprinters.GlobalSetting;
import ir.elvilix.tncprinters.R;
import ir.elvilix.tncprinters.printer.drivers.BluetoothDriver;
import ir.elvilix.tncprinters.printer.drivers.IDriver;
import ir.elvilix.tncprinters.printer.drivers.PaperWidth;
import ir.elvilix.tncprinters.printer.drivers.USBDriver;
import ir.elvilix.tncprinters.printer.drivers.WIFIDriver;
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.basegui.IForm;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HRadioButton;
import ir.jalderia.tncFramework.component.HRadioGroup;
import ir.jalderia.tncFramework.component.HSpinner;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.component.HValuePicker;

import java.util.Arrays;

public class PrinterSettingsFormHandler implements IForm{

	private HRadioGroup rgConnectionMethods;
	private HRadioButton rbWIFI, rbBluetooth, rbUSB;
	/**
	 * Connection-method container whose visibility sets what the test button does: while GONE a
	 * tap reveals it and lists Bluetooth devices, and while shown a tap saves values and test
	 * prints.
	 */
	private ViewGroup rgConnectionMethod;
	private HSpinner spnBluetooth, spnUSB, spnPaperWidth, spnPrinterSDK,
					 spinnerTypePrintter;
	private HValuePicker vpPrinterFontSize;
	private HEditText edtIP,edtPort;
	private HTextView tvPaperWidth,
					  tvFontSize,
					  tvPrinterDriver, 
					  tvBluetoothPairedDevices;
	private LinearLayout layWait, layDesignReportForm;
	private HImageView btnTest;
	private View spacer1;
	
	/**
	 * Created in onCreate before any view check, since decideWhatDevicesMustBeShown asks each for
	 * its hardware and the radio listeners cast them to their concrete driver classes.
	 */
	private IDriver wifiDriver, usbDriver, bluetoothDriver;

	private Context context;
	/**
	 * Built in onCreate without a Looper argument, so it is bound to the looper of the thread
	 * calling onCreate; background device scans post spinner updates and the wait-layout dismissal
	 * through it.
	 */
	private Handler mHandler;
	private final int MSG_DISMISS_PROGRESSBAR = 0;
	/***********************************************************************************************************
	 * override/implement IForm Methods
	 ***********************************************************************************************************/
	@Override
	public void onCreate(Context context, ViewGroup parent) {
		this.context = context;
		
		wifiDriver 		= new WIFIDriver(context);
		usbDriver 		= new USBDriver(context);
		bluetoothDriver	= new BluetoothDriver(context);

		mHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == MSG_DISMISS_PROGRESSBAR){
					layWait.setVisibility(View.GONE);
				}
				return false;
			}
		});
		
		// Must run before the report forms are created, because layDesignReportForm, their parent,
		// is looked up here, as are the radio buttons decideWhatDevicesMustBeShown hides.
		createView(parent);
		this.decideWhatDevicesMustBeShown();
		
		if(mReportDesigner != null){
			for (IForm iForm : mReportDesigner) {
				iForm.onCreate(context, layDesignReportForm);
			}
		}
	}

	@Override
	public boolean saveValues() {
		// With no report designer forms this stays false; with several, each result overwrites the
		// previous one, so only the last form's result is returned.
		boolean result = false;
		if(mReportDesigner != null){
			for (IForm iForm : mReportDesigner) {
				result = iForm.saveValues();
			}
		}
		
		// Report forms save first, then this form's values are copied into the shared preferences
		// and written out.
		this.setValuesIntoPreferences();
		GlobalSetting.printerPreferences.savePreferences();
		
		return result;
	}

	

	/***********************************************************************************************************
	 * user view and controller methods.
	 ***********************************************************************************************************/
	private void createView(ViewGroup parent) {

		// Loading comes before the views are filled so loadPreferencesIntoViews reads the stored
		// values.
		GlobalSetting.printerPreferences.loadPreferences();

        this.initView(parent);
        // Listeners are attached before preferences are applied, so the setChecked call in
        // loadPreferencesIntoViews fires the radio listener and starts the matching device scan.
        this.loadPreferencesIntoViews();
    }

	private void initView(View view) {

        this.identifyViews(view);
        this.setOnRadioButtonsOperations();
        this.setOnButtonsOperations();
        this.setOnSpinnerOperations();
    }

	private void identifyViews(final View view) {
        rgConnectionMethods = (HRadioGroup) view.findViewById(R.id.rgConnectionMethods);
        rbWIFI = (HRadioButton) view.findViewById(R.id.rbWIFI);
        rbBluetooth	 = (HRadioButton) view.findViewById(R.id.rbBluetooth_temp);
        rbUSB = (HRadioButton) view.findViewById(R.id.rbUSB);
        btnTest = (HImageView) view.findViewById(R.id.btnTest);
        spnBluetooth = (HSpinner) view.findViewById(R.id.spnBluetooth);
        spnUSB = (HSpinner) view.findViewById(R.id.spnUSBDevices);
        spnPaperWidth = (HSpinner) view.findViewById(R.id.spPaperWidth);
        spnPrinterSDK = (HSpinner) view.findViewById(R.id.spPrinterDriver);
        
        edtIP = (HEditText) view.findViewById(R.id.edtIP);
        edtPort = (HEditText) view.findViewById(R.id.edtPort);

        tvPaperWidth = (HTextView) view.findViewById(R.id.tvPaperWidth);
        tvPrinterDriver = (HTextView) view.findViewById(R.id.tvPrinterDriver);
        tvBluetoothPairedDevices = (HTextView) view.findViewById(R.id.tvBluetoothPairedDevices);
        layWait	= (LinearLayout) view.findViewById(R.id.layWait);
        layDesignReportForm	= (LinearLayout) view.findViewById(R.id.layReportForm);
        spinnerTypePrintter = (HSpinner) view.findViewById(R.id.spinnerTypePrintter);
        rgConnectionMethod = (ViewGroup) view.findViewById(R.id.rgConnectionMethod);
        vpPrinterFontSize = (HValuePicker) view.findViewById(R.id.vpPrinterFontSize);
        
        GlobalClass.setViewProp(vpPrinterFontSize, null, 0, GlobalClass.FontSizeType.fNone);
        tvFontSize = (HTextView) view.findViewById(R.id.tvFontSize);
        GlobalClass.setViewProp(tvFontSize, tvFontSize.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
        spacer1 = (View) view.findViewById(R.id.spacer1);
        
        // Set font size according to font size picker of printer font size
        vpPrinterFontSize.setTextWatcher(newVal -> {
			// The label uses setTextSize(float), which is in scaled pixels, while the picker is
			// sized in raw pixels, so one number gives the two views different sizes.
			int fontSize = Integer.valueOf(newVal);
			tvFontSize.setTextSize(fontSize);
			vpPrinterFontSize.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, fontSize);
		});
        
        // Each view's current layout text is passed back into setViewProp, so the text it shows is
        // unchanged.
        GlobalClass.setViewProp(rbWIFI,rbWIFI.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(rbBluetooth,rbBluetooth.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(rbUSB,rbUSB.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(edtIP,edtIP.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(edtPort,edtPort.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(tvPaperWidth,tvPaperWidth.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(tvPrinterDriver,tvPrinterDriver.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(tvBluetoothPairedDevices,tvBluetoothPairedDevices.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
        
        
    }
	
	private void setOnRadioButtonsOperations() {
        rbWIFI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showHideView(buttonView, isChecked);
                if (isChecked){
                	if (!GlobalSetting.printerPreferences.deviceIP.equals("0.0.0.0")) {
						edtIP.setText(GlobalSetting.printerPreferences.deviceIP);
					}
					edtPort.setText(""+GlobalSetting.printerPreferences.devicePort);
                }
            }
        });
        
        rbUSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	showHideView(buttonView, isChecked);
            	if(isChecked){
            		// The scan runs off the main thread with the wait layout shown; a null device
            		// array leaves the spinner as it was.
            		runInBgThread(new Runnable() {
						
						@Override
						public void run() {
							final UsbDevice[] tmpUsbDevices = ((USBDriver)usbDriver).getAttachedUSBDevices();
							if (tmpUsbDevices != null){
								String[] tmpUsbNames = new String[tmpUsbDevices.length];
								for (int i = 0; i < tmpUsbNames.length; i++) {
									UsbDevice usbDevice = tmpUsbDevices[i];
									// Each entry is the device name, " : " and the vendor id, e.g.
									// name "/dev/bus/usb/001/002" with vendor id 1234 gives
									// "/dev/bus/usb/001/002 : 1234".
									tmpUsbNames[i] = usbDevice.getDeviceName()+" : "+usbDevice.getVendorId();
								}
								// An empty list gets one message entry; the tag still holds the
								// empty array, which setValuesIntoPreferences checks for length
								// before indexing.
								if (tmpUsbDevices.length == 0){
									tmpUsbNames = new String[]{context.getResources().getString(R.string.txtNoUSBDeviceFound)};
								}
								
								final String[] tmpUsbNames1 = tmpUsbNames;
								// The spinner is touched only in this posted runnable, on the
								// Handler's thread; the device array goes into the tag so spinner
								// positions map back to devices.
								mHandler.post(new Runnable() {
									
									@Override
									public void run() {
										spnUSB.setSpinnerItem(Arrays.asList(tmpUsbNames1));
									    spnUSB.setTag(tmpUsbDevices);
									}
								});
							}
						}
					});
            	}
            }
        });
        
        rbBluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	showHideView(buttonView, isChecked);
            	if(isChecked){
            		runInBgThread(new Runnable() {
						@Override
						public void run() {
							final BluetoothDevice[] tmpBluetoothDevices = ((BluetoothDriver)bluetoothDriver).getPairedDevices();
							if (tmpBluetoothDevices != null){
								String[] tmpDeviceNames = new String[tmpBluetoothDevices.length];
								int selectedDeviceIndex = 0;
								String blueToothDeviceAddress = GlobalSetting.printerPreferences.blueToothDeviceAddress;
								// The placeholder address means nothing was saved; turning it into
								// "" keeps it from matching any real address, so the selection
								// stays at 0.
								if (blueToothDeviceAddress.equals("x:x:x:x")) {
									blueToothDeviceAddress = "";
								}
								
								for (int i = 0; i < tmpBluetoothDevices.length; i++) {
									tmpDeviceNames[i] = tmpBluetoothDevices[i].getName();
									// Selects the paired device whose address equals the saved
									// one, e.g. with paired devices A, B, C and B's address saved,
									// selectedDeviceIndex becomes 1; if several match, the last
									// one wins.
									if (tmpBluetoothDevices[i].getAddress().equals(blueToothDeviceAddress)) {
										selectedDeviceIndex = i;
									}
								}
								
								if(tmpBluetoothDevices.length == 0){
									tmpDeviceNames = new String[]{context.getResources().getString(R.string.txtNoBluetoothDeviceFound)};
								}
								
								final String[] tmpDeviceNames1 = tmpDeviceNames;
								final int tmpSelectedDeviceIndex = selectedDeviceIndex;
								mHandler.post(new Runnable() {
									
									@Override
									public void run() {
										spnBluetooth.setSpinnerItem(Arrays.asList(tmpDeviceNames1));
								    	spnBluetooth.setSelection(tmpSelectedDeviceIndex);
								    	spnBluetooth.setTag(tmpBluetoothDevices);
									}
								});
							    
							}
						}
					});
            	}
            }
        });
    }
	
	private void setOnButtonsOperations() {
		btnTest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (rgConnectionMethod.getVisibility() == View.GONE) {
					// Unlike the radio listener, this scan runs on the thread handling the click,
					// while the spinner update still goes through the Handler.
					final BluetoothDevice[] tmpBluetoothDevices = ((BluetoothDriver)bluetoothDriver).getPairedDevices();
					if (tmpBluetoothDevices != null){

						//Because bluetooth device must be selected by user
						setNotifierText(R.string.lblSelectBluetoothPairedDevice, true);

						// setNotifierText above also shows rgConnectionMethod, so the next tap
						// takes the test-print branch.
						String[] tmpDeviceNames = new String[tmpBluetoothDevices.length];
						int selectedDeviceIndex = 0;
						String blueToothDeviceAddress = GlobalSetting.printerPreferences.blueToothDeviceAddress;
						if (blueToothDeviceAddress.equals("x:x:x:x")) {
							blueToothDeviceAddress = "";
						}
						
						for (int i = 0; i < tmpBluetoothDevices.length; i++) {
							tmpDeviceNames[i] = tmpBluetoothDevices[i].getName();
							if (tmpBluetoothDevices[i].getAddress().equals(blueToothDeviceAddress)) {
								selectedDeviceIndex = i;
							}
						}
						
						if(tmpBluetoothDevices.length == 0){
							tmpDeviceNames = new String[]{context.getResources().getString(R.string.txtNoBluetoothDeviceFound)};
						}
						
						final String[] tmpDeviceNames1 = tmpDeviceNames;
						final int tmpSelectedDeviceIndex = selectedDeviceIndex;
						mHandler.post(new Runnable() {
							
							@Override
							public void run() {
								spnBluetooth.setSpinnerItem(Arrays.asList(tmpDeviceNames1));
						    	spnBluetooth.setSelection(tmpSelectedDeviceIndex);
						    	spnBluetooth.setTag(tmpBluetoothDevices);
							}
						});
					}
				}else{
					// The values go into the shared preferences object first because doPrintTest
					// reads the selected device and SDK from it; nothing is persisted here.
					setValuesIntoPreferences();
					doPrintTest();
				}

				
			}
		});
	}
	
	private void setOnSpinnerOperations() {
		spinnerTypePrintter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				// Stored in a static field, so every instance of this form sees the last title
				// selected.
				typePrinter = (String) spinnerTypePrintter.getSelectedItem();

                // These SDK titles hide the paper-width controls but keep the test button,
                // SZZTKS8223 also hides the test button, and any other title shows all three.
                if (typePrinter.equals(BasePrinterService.DeviceSDK.WoosimR241.getTitle()) ||
                        typePrinter.equals(BasePrinterService.DeviceSDK.WoosimR240.getTitle()) ||
                        typePrinter.equals(BasePrinterService.DeviceSDK.DravalorLKP21B.getTitle()) ||
                        typePrinter.equals(BasePrinterService.DeviceSDK.BixolonSPPR310.getTitle()) ||
                        typePrinter.equals(BasePrinterService.DeviceSDK.BixolonSPPR200.getTitle()) ||
                        typePrinter.equals(BasePrinterService.DeviceSDK.Baby380.getTitle())) {

					Log.i("tnc", "setOnSpinnerOperations-onItemSelected");

					spnPaperWidth.setVisibility(View.GONE);
					tvPaperWidth.setVisibility(View.GONE);
					btnTest.setVisibility(View.VISIBLE);

				} else if(typePrinter.equals(BasePrinterService.DeviceSDK.SZZTKS8223.getTitle())) {

                    spnPaperWidth.setVisibility(View.GONE);
					tvPaperWidth.setVisibility(View.GONE);
					btnTest.setVisibility(View.GONE);
                }  else {
					spnPaperWidth.setVisibility(View.VISIBLE);
					tvPaperWidth.setVisibility(View.VISIBLE);
					btnTest.setVisibility(View.VISIBLE);
				}
				
				// Font-size controls hide only for WoosimR341, independently of the paper-width
				// choice above.
				if(typePrinter.equals(BasePrinterService.DeviceSDK.WoosimR341.getTitle())){
					vpPrinterFontSize.setVisibility(View.GONE);
					tvFontSize.setVisibility(View.GONE);
					spacer1.setVisibility(View.GONE);
				}
				else{
					vpPrinterFontSize.setVisibility(View.VISIBLE);
					tvFontSize.setVisibility(View.VISIBLE);
					spacer1.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

        spnPaperWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // The static paperWidth follows the live spinner selection, and
                // getMinPercentForColumn reads it rather than the saved preference.
                paperWidth = (String) spnPaperWidth.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
	
	/**
	 * Get values from UI(user) and set them into SharedPreferences objects
	 */
	private void setValuesIntoPreferences(){
		// The spinner holds SDK titles, so the title is mapped back to its enum and the enum name
		// is what gets stored.
		BasePrinterService.DeviceSDK deviceSDK= BasePrinterService.DeviceSDK.findByTitle((String)spinnerTypePrintter.getSelectedItem());
		GlobalSetting.printerPreferences.setTypePrinter(deviceSDK.name());
        GlobalSetting.printerPreferences.paperWidth = (String) spnPaperWidth.getSelectedItem();
        // The Bluetooth address and selected type are written whenever the Bluetooth spinner has
        // been filled, whichever radio button is checked; a checked Wi-Fi or USB choice below is
        // written afterwards and replaces the selected type.
        if (spnBluetooth.getTag() != null) {
        	BluetoothDevice[] tmpBluetoothDevices = (BluetoothDevice[])spnBluetooth.getTag();
		    if (tmpBluetoothDevices.length > 0) {
				// The selected item id serves as the array index, which holds when ids equal
				// positions, as with standard adapters; the length check skips the single message
				// entry shown for an empty list.
				BluetoothDevice blDevice = tmpBluetoothDevices[(int)spnBluetooth.getSelectedItemId()];
				GlobalSetting.printerPreferences.blueToothDeviceAddress = blDevice.getAddress();
				
				GlobalSetting.printerPreferences.setSelectedDevice(Preferences.DeviceType.BlueTooth);
	        }
		}
        // The checked Wi-Fi or USB choice is the device used: its address, or the listed USB
        // device at the spinner's position.
        if (rbWIFI.isChecked()) {
        	GlobalSetting.printerPreferences.deviceIP = edtIP.getText().toString().trim();
        	try {
        		GlobalSetting.printerPreferences.devicePort = Integer.parseInt(edtPort.getText().toString().trim());
        	} catch (NumberFormatException e) {
        		// A blank or non-numeric port keeps the stored port.
        		Log.e("TNC", null, e);
        	}
        	GlobalSetting.printerPreferences.setSelectedDevice(Preferences.DeviceType.WIFI);
        } else if (rbUSB.isChecked() && spnUSB.getTag() != null && ((UsbDevice[]) spnUSB.getTag()).length > 0) {
        	// Same id-as-index lookup as for Bluetooth; the id, vendor and product are stored so
        	// the device can be found again.
        	UsbDevice usbDevice = ((UsbDevice[]) spnUSB.getTag())[(int) spnUSB.getSelectedItemId()];
        	GlobalSetting.printerPreferences.usbDeviceID = usbDevice.getDeviceId();
        	GlobalSetting.printerPreferences.usbVendorID = usbDevice.getVendorId();
        	GlobalSetting.printerPreferences.usbProductID = usbDevice.getProductId();
        	GlobalSetting.printerPreferences.setSelectedDevice(Preferences.DeviceType.USB);
        }
        // The picker value is cast straight to Integer.
        GlobalSetting.printerPreferences.setFontSize((Integer)vpPrinterFontSize.getText());
        
	}
	
	private void doPrintTest(){
		// Uses the application context from GlobalClass together with the device and SDK just
		// written by setValuesIntoPreferences.
		BasePrinterService.sendRequestToServiceInstance(GlobalClass.getContext(), GlobalSetting.printerPreferences.getSelectedDevice(), GlobalSetting.printerPreferences.getSelectedSDK(),
				new BasePrinterService.IOnDriverConnection() {
					@Override
					public void connectionEstablishedOnService(final BasePrinterService driver) {

					}
				});
	}

	private void showHideView(View buttonView, boolean isChecked) {
		// Depends on layout order: each radio button in rgConnectionMethods must be directly
		// followed by its settings view, e.g. a button at index 0 toggles the child at index 1.
		int index = rgConnectionMethods.indexOfChild(buttonView);
		View tmpView = rgConnectionMethods.getChildAt(index + 1);
		tmpView.setVisibility(isChecked?View.VISIBLE:View.GONE);
		if(!isChecked){
			// Unchecking also clears any focus held inside the group.
			rgConnectionMethods.clearFocus();
		}
	}
	
	private void loadPreferencesIntoViews() {
		// Both SDK spinners get the same titles, but only spinnerTypePrintter is set from the
		// preferences.
		spnPrinterSDK.setSpinnerItem(Arrays.asList(BasePrinterService.DeviceSDK.valuesInString()));
		spinnerTypePrintter.setSpinnerItem(Arrays.asList(BasePrinterService.DeviceSDK.valuesInString()));
		//Set the value of printer type ex. Woosim
		this.setValueOnSpinner(spinnerTypePrintter, GlobalSetting.printerPreferences.getTypePrinter());
		//Set paper width supported from devices
		spnPaperWidth.setSpinnerItem(Arrays.asList(PaperWidth.getPaperWidthNames()));
		this.setValueOnSpinner(spnPaperWidth, GlobalSetting.printerPreferences.paperWidth);
		
		if (!GlobalSetting.printerPreferences.blueToothDeviceAddress.equals("x:x:x:x")) {
			//A Bluetooth device was saved, so show the paired devices notice.
			setNotifierText(R.string.lblSelectBluetoothPairedDevice, true);
		}
		// setChecked fires the radio listener, which reveals the matching panel and, for USB and
		// Bluetooth, starts a scan; any other stored type leaves every radio unchecked.
		switch (GlobalSetting.printerPreferences.getSelectedDevice()) {
		case WIFI:
			rbWIFI.setChecked(true);
			break;
		case USB:
			rbUSB.setChecked(true);
			break;
		case BlueTooth:
			rbBluetooth.setChecked(true);
			break;

		default:
			break;
		}
		
		// A stored size of 0 or less keeps the picker's existing value.
		if(GlobalSetting.printerPreferences.getFontSize() > 0){
			vpPrinterFontSize.setText(GlobalSetting.printerPreferences.getFontSize());
		}
		
		// Applies the picker value to both views in the same units the text watcher uses, so they
		// match before any change by the user.
		vpPrinterFontSize.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (Integer)vpPrinterFontSize.getText());
		tvFontSize.setTextSize((Integer)vpPrinterFontSize.getText());
	}
	
	private void setNotifierText(int textId, boolean show) {
		// The text, the notice and its parent are shown on every call; the show flag controls only
		// rgConnectionMethod.
		tvBluetoothPairedDevices.setText(textId);
		tvBluetoothPairedDevices.setVisibility(View.VISIBLE);
		((View)tvBluetoothPairedDevices.getParent()).setVisibility(View.VISIBLE);
		if(show){
			rgConnectionMethod.setVisibility(View.VISIBLE);
		}
	}

	private void runInBgThread(final Runnable mRunnable) {
		
		// Shown on the calling thread before work starts; the dismiss message is queued after any
		// runnable the work posted, so the spinner is filled before the wait layout goes.
		layWait.setVisibility(View.VISIBLE);
		
		Thread myThread = new Thread(new Runnable() {

			@Override
			public void run() {
				mRunnable.run();
				mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESSBAR);
			}
		});

		myThread.start();
		
	}
	
	private String getStringByID(int resourceID) {
		return context.getResources().getString(resourceID);
	}
	
	private void setValueOnSpinner(Spinner spnTmpControl, String mValue){
		// Scans from the end and selects at each match, so the last call picks the lowest matching
		// index; e.g. matches at 4 and 1 end on 1. With no match the selection is untouched.
		for (int i = spnTmpControl.getCount() - 1; i >= 0; i--) {
			Object tmpItem = spnTmpControl.getAdapter().getItem(i);
			if(tmpItem.equals(mValue)) {
				spnTmpControl.setSelection(i);
			}
		}
		
	}

	private void decideWhatDevicesMustBeShown() {
		// Each missing hardware type gets a toast, and both its radio button and its settings
		// panel are hidden.
		if(!bluetoothDriver.isEquippedWithTheHardware()) {
			Toast.makeText(context, R.string.msgNoBluetoothSensor, Toast.LENGTH_LONG).show();
			rbBluetooth.setVisibility(View.GONE);
			showHideView(rbBluetooth, false);
		}
		if(!wifiDriver.isEquippedWithTheHardware()) {
			Toast.makeText(context, R.string.msgNoWIFIHardwareFound, Toast.LENGTH_LONG).show();
			rbWIFI.setVisibility(View.GONE);
			showHideView(rbWIFI, false);
		}
		if(!usbDriver.isEquippedWithTheHardware()) {
			Toast.makeText(context, R.string.msgNoUSBPortFound, Toast.LENGTH_LONG).show();
			rbUSB.setVisibility(View.GONE);
			showHideView(rbUSB, false);
		}
	}

	/***********************************************************************************************************
	 * ReportDesigner
	 * Callers pass any number of form classes; an instance of each is created, attached to the
	 * report form layout on onCreate and saved on saveValues.
	 ***********************************************************************************************************/
	
	private static IForm[] mReportDesigner;
	/**
	 * These static fields are shared by all instances; typePrinter and paperWidth follow the
	 * latest spinner selections.
	 */
	private static String typePrinter;
	private static String paperWidth;
	
	/**
	 * Creates one instance of each given report designer form class.
	 * @param ReportDesigner the form classes to instantiate
	 */
	public static void setReportDesigner(Class<? extends IForm> ... ReportDesigner){
		// A new array replaces any earlier registration; a class that fails to instantiate is
		// logged and leaves its entry null.
		mReportDesigner = new IForm[ReportDesigner.length];
		for (int i = 0; i < ReportDesigner.length; i++) {
			try {
				// newInstance needs an accessible no-argument constructor.
				mReportDesigner[i] = ReportDesigner[i].newInstance();
			} catch (InstantiationException e) {
				Log.e("TNC", null, e);
			} catch (IllegalAccessException e) {
				Log.e("TNC", null, e);
			}
		}
	}
	
	/**
	 * Get width that is printable strings by the current selected printer.
	 * @return the printer EMS in percent for the selected SDK and paper width
	 */
	@SuppressWarnings("unused")
	public static int getMinPercentForColumn(){
		// Combines the saved SDK with the last paper width picked in a spinner, so an unsaved
		// paper-width choice already counts.
		return BasePrinterService.getPrinterEMSInPercent(GlobalSetting.printerPreferences.getSelectedSDK(), paperWidth);
	}
	
}
