/*
 * A single settings screen that runs in one of several modes picked by an integer extra on the
 * launching intent: server connection, SMS device, device security, or a tabbed set of general
 * options. initParam turns the extra into aSettingLoadMode and inflates that mode's layout,
 * setComponents looks up and wires its views, and onCreate then pushes the shared Settings object
 * into those views through SetComponentsValues. On save, getComponentsValues writes the widgets
 * back into the same object and validates required fields. In the general mode it also asks the
 * optional printer and map form handlers, held in static fields, to save, and the screen closes
 * only when all of that succeeds. The general mode also backs up and restores the database file by
 * plain file copies, lets the user pick a company logo from a folder of PNG files, and sizes a
 * preview button whose defaults live in that button's tag.
 */
package ir.jalderia.tncFramework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.basegui.IForm;
import ir.jalderia.tncFramework.basegui.SimpleBaseActivity;
import ir.jalderia.tncFramework.component.FileDialogOptions;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HCheckedBox;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HRadioButton;
import ir.jalderia.tncFramework.component.HRadioGroup;
import ir.jalderia.tncFramework.component.HSelectFileDialog;
import ir.jalderia.tncFramework.component.HSpinner;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.component.HValuePicker;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;
import ir.jalderia.tncFramework.dataprovider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One activity class serves every settings screen. Each view field below is assigned only inside
 * the branch of setComponents for the current mode, so views that belong to other modes remain
 * null. Any code that touches them must stay inside the matching mode branch or check for null
 * first.
 */
public class DEConnectSetting extends SimpleBaseActivity {
    private RelativeLayout frmPrinterSetting;
    private RadioButton tabPublicSetting, tabPortableInvSetting, tabPrinterSetting;
    private LinearLayout frmPublicSetting, frmPortableInvSetting;
    /**
     * Radio buttons whose checked state maps onto small integer codes in Settings, for example
     * connect type 0, 1 and 2 as marked in the switch of SetComponentsValues. getComponentsValues
     * maps the checked ids back to the same codes.
     */
    HRadioButton rgItemWifi, rgItemInternet,rgItemSms, rgItemModem, rgItemSimCard, rgItemInvoiceNormalStructure,
            rgItemInvoiceSpeedStructure, rgItemRegOrder, rgItemRegInvoice, rgItemArticleList,
            rgItemArticlePic, rgItemshowHD, rgItemshowDH, rgItemSendPost, rgItemSendFav,rbItemPriceTypeInRow,
            rbItemPriceTypeInComplementary;
    HTextView lbShowInvoicecap,lbShowArticleType,lbOrderType,lbServerIp,lbPortNo,lbInternetServerIp,lbInternetPortNo,lbServerNo,
            lbSecretKey,lbDeviceType,lbModemSettig,lbPinCode,lbTransferRate,lbDeviceConnect,lbDeviceProp,lbDeviceIP,
            lbShargState,lbSecuritySetting,lbOldPass,lbNewPass,lbTransferType,lbLoadData,lbThemeTitle, lbSelectFilePath;
    HTextView lbInvoicePriceTypeLocation;
    HCheckedBox cbUserLogin,cbInsertAfterSave,cbConfirmExit,cbOnlyShowAvailableArticles,cbactiveReshaper,cbUseBarcodeReader,chkLoadInvoicePrice ,
            chkPricePlusLevy,chkSettingPrinterPreFactor;
    HCheckedBox cbCompanyLogoName;
    HCheckedBox chkShowArticlesWithNoImageInGallery;
    /**
     * Groups read through getCheckedRadioButtonId when saving. A group with no checked button
     * leaves the matching entity field as it was, because every mapping is an if/else-if with no
     * final else.
     */
    HRadioGroup rgConnectType,rgSmsType,rgTransferType,rgInvoiceShowStyle,rgShowArticleType,rgOrderType,rgInvoiceStructure,rgPriceTypeLocation;
    HEditText edServerIp,edPortNo,edServerNo,edSecretKey,edPinCode,edTransferRate,edDeviceIP,edOldPass,edNewPass,edInternetServerIp,edInternetPortNo;
    HImageView BtnPing,BtnInternetPing,btnCancel,btnSave;
    HButton btnSmsConfig;
    /**
     * Settings instance edited in place. initParam points it at GlobalClass.softwareSettings, so
     * both loading and saving work on that shared object and not on a copy.
     */
    Settings entity;
    HSpinner spDeviceConnect,spDeviceType , spThemeSelector,spGalletyArticleAddinfMode;
    TableLayout SecurityLay6;
    private LinearLayout frmMapSetting;
    private RadioButton tabMapSetting;
    /**
     * Map settings form supplied from outside through this static field. When it is non-null,
     * setComponents shows the map tab, and getComponentsValues makes its saveValues result part of
     * the save outcome.
     */
    public static IForm frmMapSettingHandler;
    private ImageView tabMapSettingDelimiter;
    /**
     * Static slot whose form becomes the printer handler the first time the printer tab changes
     * state. It must be set before that tab is used, because its onCreate is called without a null
     * check.
     */
    public static IForm form;
    /**
     * Printer form handler. It stays null until the printer tab is first toggled, and
     * getComponentsValues consults it only once it is set.
     */
    private IForm frmPrinterHandler;
    HSelectFileDialog edSelectFileDialog;
    HButton btnPartyData, btnTableData, btnArticleData;
    /**
     * Raw ordinal of the load mode as received from the intent; aSettingLoadMode holds the enum
     * form.
     */
    private int aLoadMode;
    /**
     * Enum mode that the four per-mode switches of initParam, setComponents, SetComponentsValues
     * and getComponentsValues branch on.
     */
    private GlobalClass.settingLoadMode aSettingLoadMode;
    /**
     * Flags read by the 2501 and 2502 branches of onActivityResult. While a flag is false, its
     * branch may show the broken-connection message when the connection type is disabled.
     */
    boolean showWifiMessage=false;
    boolean showInternetMessage=false;
    /**
     * Gallery checkbox value as loaded by SetComponentsValues. btnSaveClick compares the value
     * being saved against it to decide whether to show an information dialog before closing.
     */
    private boolean firstValueOfShowArticlesWithNoImageInGallery;

    /**
     * Intent extra key for the load-mode ordinal. onbtnSmsSettingClick uses it to launch a
     * sub-screen and initParam uses it to read the mode back.
     */
    public static String SETTINGLOADMODE = "";
    /**
     * Public-mode only. The picker's displayed text is stored as the refresh-rate string, and the
     * checkbox is stored as the refresh flag.
     */
    private HValuePicker pickerRefreshRate;
    private HCheckedBox chRefreshRate;

    /**
     * Copies entity values into the widgets of the current mode. A null value mostly leaves the
     * widget at its layout default, but a missing port or key is replaced in the entity itself
     * before it is shown. This method needs aSettingLoadMode from initParam and the view fields
     * from setComponents, so both must have run before onCreate calls it.
     */
    public void SetComponentsValues(Settings Entity) {
        switch (aSettingLoadMode) {
            case stConnectServer:
                // The handler is also called directly. This way the enabled and required flags of
                // the address, port and server-number fields match the stored type even when the
                // radio was already checked and no change event fires.
                if (Entity.getConnectType() !=null) {
                    switch (Entity.getConnectType()) {
                        case (0)://wifi
                            rgItemWifi.setChecked(true);
                            onRgConnectTypeCheckedChanged(rgConnectType,R.id.rgItemWifi);
                            break;
                        case (1)://Internet
                            rgItemInternet.setChecked(true);
                            onRgConnectTypeCheckedChanged(rgConnectType,R.id.rgItemInternet);
                            break;
                        case (2)://Sms
                            rgItemSms.setChecked(true);
                            onRgConnectTypeCheckedChanged(rgConnectType,R.id.rgItemSms);
                            break;
                    }
                }
                else onRgConnectTypeCheckedChanged(rgConnectType,R.id.rgItemWifi);  // default


                // SMS type 0 checks the SIM card radio and 1 checks the modem radio. The radio
                // group's listener then shows or hides the modem configuration button.
                if (Entity.getSmsType() !=null) {
                    switch (Entity.getSmsType()) {
                        case (0)://SimCard
                            rgItemSimCard.setChecked(true);
                            break;
                        case (1)://modem
                            rgItemModem.setChecked(true);
                            break;
                    }
                }
                else onrgSmsTypeCheckedChanged(rgSmsType, R.id.rgItemSimCard); //default

                if (Entity.getServerIp()!=null)edServerIp.setText(Entity.getServerIp());

                if (Entity.getInternetServerIp() != null)edInternetServerIp.setText(Entity.getInternetServerIp());

                // A missing or zero port is replaced by 5000 inside the entity, so the field below
                // shows 5000 in that case and a later save keeps it. The internet port gets the
                // same treatment just below.
                if (Entity.getPortNo()==null||Entity.getPortNo()==0)Entity.setPortNo(5000);

                if (Entity.getPortNo()!=null) edPortNo.setText(String.valueOf(Entity.getPortNo()));

                if (Entity.getInternetPortNo() ==null || Entity.getInternetPortNo() ==0)Entity.setInternetPortNo(5000);

                if (Entity.getInternetPortNo() !=null)edInternetPortNo.setText(String.valueOf(Entity.getInternetPortNo()));

                if (Entity.getServerNo()!=null)edServerNo.setText(String.valueOf(Entity.getServerNo()));

                // A missing or empty interface key is replaced by a fixed default in the entity
                // before it is copied into the key field.
                if (Entity.getUserInterfaceKey()==null||Entity.getUserInterfaceKey().isEmpty())Entity.setUserInterfaceKey("0000");

                if (Entity.getUserInterfaceKey()!=null)edSecretKey.setText(Entity.getUserInterfaceKey());

                break;

            // SMS mode. The device spinners are restored by position, which is the same index
            // getComponentsValues stores. Reordering the string arrays would therefore change what
            // saved settings mean.
            case stSMS:
                if (Entity.getPinCode()!=null)edPinCode.setText(Entity.getPinCode());

                if (Entity.getTransferRate()!=null)edTransferRate.setText(Entity.getTransferRate());

                if (Entity.getDeviceConnectType() !=null)spDeviceConnect.setSelection(Entity.getDeviceConnectType());

                if (Entity.getDeviceType() !=null)spDeviceType.setSelection(Entity.getDeviceType());

                break;
            // Device mode. With no stored login flag, the handler runs with the checkbox's layout
            // state so the password area is shown or hidden to match it.
            case stDevice:
                if (Entity.getIsUserLogin() !=null){ cbUserLogin.setChecked(Entity.getIsUserLogin());}
                else oncbUserLoginCheckedChanged(cbUserLogin,cbUserLogin.isChecked()); //default

                if (Entity.getDeviceIP()!=null)edDeviceIP.setText(Entity.getDeviceIP());

                break;

            // Post and favourite transfer are stored as 0 and 1. Any other value leaves both
            // radios as they are.
            case stTransfer:

                if (Entity.getTransferType() !=null) {
                    switch (Entity.getTransferType()) {
                        case (0)://Post
                            rgItemSendPost.setChecked(true);
                            break;
                        case (1)://Fav
                            rgItemSendFav.setChecked(true);
                            break;
                    }
                }
                break;

            // Public mode. It fills the general, invoice, printer-preview and sorting widgets that
            // setComponents found in the public layout.
            case stPublic:
                if (Entity.getThemeSelectorId() !=null)spThemeSelector.setSelection(Entity.getThemeSelectorId());

                if (Entity.getGalleryArticleAddingMode()!=null) spGalletyArticleAddinfMode.setSelection(Entity.getGalleryArticleAddingMode());

                // The loaded gallery flag is captured here so that btnSaveClick can tell whether
                // the user changed it.
                if( Entity.getShowArticlesWithNoImageInGallery() != null) {
                    chkShowArticlesWithNoImageInGallery.setChecked(Entity.getShowArticlesWithNoImageInGallery());
                    firstValueOfShowArticlesWithNoImageInGallery = Entity.getShowArticlesWithNoImageInGallery();
                }

                // The file dialog starts from the stored path; getComponentsValues saves the field
                // only when it holds text.
                if (Entity.getSelectFileDialogPath() != null)edSelectFileDialog.setCurrentPath(Entity.getSelectFileDialogPath());

                if (Entity.getOrderType() !=null) {
                    switch (Entity.getOrderType()) {
                        case (0)://RegOrder
                            rgItemRegOrder.setChecked(true);
                            break;
                        case (1)://RegInvoice
                            rgItemRegInvoice.setChecked(true);
                            break;
                    }
                }

                if (Entity.getShowArticleType() !=null) {
                    switch (Entity.getShowArticleType()) {
                        case (0):
                            rgItemArticleList.setChecked(true);
                            break;
                        case (1):
                            rgItemArticlePic.setChecked(true);
                            break;
                    }
                }

                if (Entity.getConfirmExit() !=null) cbConfirmExit.setChecked(Entity.getConfirmExit());

                if (Entity.getActiveReshaper() != null) cbactiveReshaper.setChecked(Entity.getActiveReshaper());

                if (Entity.getInvoiceShowStyleType() !=null) {
                    switch (Entity.getInvoiceShowStyleType()) {
                        case (0)://rgItemshowHD
                            rgItemshowHD.setChecked(true);
                            break;
                        case (1):
                            rgItemshowDH.setChecked(true);
                            break;
                    }
                }

                // The public layout reuses the login checkbox and password area, so the same
                // default rule as in device mode applies.
                if (Entity.getIsUserLogin() !=null){ cbUserLogin.setChecked(Entity.getIsUserLogin());
                 }
                else oncbUserLoginCheckedChanged(cbUserLogin, cbUserLogin.isChecked()); //default

                if (Entity.getTransferType() !=null) {
                    switch (Entity.getTransferType()) {
                        case (0)://Post
                            rgItemSendPost.setChecked(true);
                            break;
                        case (1)://Fav
                            rgItemSendFav.setChecked(true);
                            break;
                    }
                }

                if (Entity.getInsertAfterSave() != null) cbInsertAfterSave.setChecked(Entity.getInsertAfterSave());

                if (Entity.getLoadInvoicePrice() != null) chkLoadInvoicePrice.setChecked(Entity.getLoadInvoicePrice());

                if (Entity.getInvoiceStructure() !=null) {
                    switch (Entity.getInvoiceStructure()) {
                        case (0)://rgItemInvoiceSpeedStructure
                            rgItemInvoiceSpeedStructure.setChecked(true);
                            break;
                        case (1):
                            rgItemInvoiceNormalStructure.setChecked(true);
                            break;
                    }
                }


                // Defaults come from the preview button's tag, set by fetchPreviewBtnDefaultDimens
                // in setComponents, and are cloned so the tag keeps the originals. Width is stored
                // as an offset from the default width and height as an absolute padding. For
                // example, a default width of 120 with a stored offset of 60 shows 180.
                Integer[] btnDimensionsValue = getClone((Integer[]) btnPreview.getTag());
                Integer[] btnDimensionsOffset = Entity.getBtnDimensionsOffset();
                if (btnDimensionsOffset != null) {
                    Integer[] value = Entity.getBtnDimensionsOffset();
                    pickerBtnWidth.setText(btnDimensionsValue[0] + value[0]);
                    pickerBtnHeight.setText(value[1].intValue());
                } else {
                    // Nothing stored yet: the pickers show the default width and the default
                    // padding.
                    pickerBtnWidth.setText(btnDimensionsValue[0].intValue());
                    pickerBtnHeight.setText(btnDimensionsValue[1].intValue());
                }

                if (Entity.getUseBarcodeReader() != null) cbUseBarcodeReader.setChecked(Entity.getUseBarcodeReader());
                cbOnlyShowAvailableArticles.setChecked(Entity.getShowOnlyAvailableArticles());
                chkPricePlusLevy.setChecked(Entity.getShowPricePlusLevy());
                cbCompanyLogoName.setChecked(Entity.getShowCompanyLogoName());
                // The company name is kept in a field as well as shown in the text box.
                companyName = Entity.getCompanyName();
                etCompanyName.setText(companyName);
                // The logo path is kept so that onPostResume and the logo checkbox listener can
                // redraw the logo when the logo button is visible.
                imgPath = Entity.getCompanyLogoPath();

                // An empty stored rate leaves the picker showing its own current value; otherwise
                // the stored text is shown as it is.
                if(Entity.getPickerRefreshRate().length() == 0)
                    pickerRefreshRate.getTextView().setText(String.valueOf(pickerRefreshRate.getText()));
                else
                    pickerRefreshRate.getTextView().setText(Entity.getPickerRefreshRate());

                chRefreshRate.setChecked(Entity.isRefreshRate());
                chkSettingPrinterPreFactor.setChecked(Entity.getSettingPrinterPreFactor());

                // Location 0 checks the in-row radio and any other value checks the complementary
                // radio, matching the 0 or 1 written by getComponentsValues.
                if(Entity.getPriceTypeLocation() == 0)
                    rbItemPriceTypeInRow.setChecked(true);
                else
                    rbItemPriceTypeInComplementary.setChecked(true);

                // The order key is one direction digit followed by a sort field from
                // articleSortType. For example, "1costSale" gives direction position 1, and
                // "costSale" is the third value, so the field spinner is set to index 2. Any first
                // character other than '0' selects position 1.
                String articleOrderKey = Entity.getArticleOrderKey();
                int sortParam = 0;
                int sortOrder = articleOrderKey.charAt(0) == '0' ? 0 : 1;
                String sortParamResourceKey = articleOrderKey.substring(1);
                // sortParam counts values in map order, which is also the spinner's item order
                // because setComponents fills the spinner from keySet. If no value matches,
                // neither spinner is touched.
                for (String value : articleSortType.values()) {
                    if(sortParamResourceKey.equals(value)) {
                        spArticleSortParam.setSelection(sortParam);
                        spArticleSortParamDir.setSelection(sortOrder);
                        break;
                    }
                    sortParam++;
                }

                break;

        }
    }

    /**
     * Writes the widgets of the current mode into entity and returns whether the required checks
     * passed, plus, in public mode, whether the attached form handlers saved. A mode with no case
     * here changes nothing and returns true. Fields are written as they are read, so a false
     * result can still leave some entity fields changed.
     */
    public boolean getComponentsValues(Settings entity) {
        boolean hasLoadMode = true;
        switch (aSettingLoadMode) {
            case stConnectServer:

                if (rgConnectType.getCheckedRadioButtonId() == R.id.rgItemWifi)
                {
                    // Wifi drops the SMS server number.
                    entity.setConnectType(0);
                    entity.setServerNo(null);
                }
                else if (rgConnectType.getCheckedRadioButtonId() == R.id.rgItemSms)
                {
                    // SMS drops the wifi address and port.
                    entity.setConnectType(2);
                    entity.setServerIp(null);
                    entity.setPortNo(null);
                }
                else if (rgConnectType.getCheckedRadioButtonId() == R.id.rgItemInternet)
                {
                    entity.setConnectType(1);
                    entity.setInternetServerIp(null);
                    entity.setInternetPortNo(null);
                }

                // With neither SMS radio checked, the stored SMS type is kept.
                if (rgSmsType.getCheckedRadioButtonId() == R.id.rgItemSimCard)
                    entity.setSmsType(0);
                else if (rgSmsType.getCheckedRadioButtonId() == R.id.rgItemModem)
                    entity.setSmsType(1);

                // The key field was marked required in setComponents. If its check fails, no
                // address, port or server number is saved and false is returned.
                hasLoadMode = edSecretKey.checkRequired("");
                if(hasLoadMode)
                {
                    entity.setUserInterfaceKey(edSecretKey.getText(true).trim());
                    if (rgConnectType.getCheckedRadioButtonId() != R.id.rgItemSms){
                        boolean connectWifi=false;
                        boolean connectInternet = false;
                        // The wifi address and port are saved only when both pass their checks.
                        // The internet pair is looked at only after the wifi pair has passed.
                        if (edServerIp.checkRequired("") && edPortNo.checkRequired("")) connectWifi = true;
                        if (connectWifi) {
                            entity.setServerIp(edServerIp.getText(true).trim());
                            entity.setPortNo(Integer.parseInt(edPortNo.getText(true).trim()));
                        }
                        if (connectWifi && edInternetServerIp.checkRequired("") && edInternetPortNo.checkRequired(""))
                            connectInternet =true;
                        if (connectInternet) {
                            entity.setInternetServerIp(edInternetServerIp.getText(true).trim());
                            entity.setInternetPortNo(Integer.parseInt(edInternetPortNo.getText(true).trim()));
                        }
                        hasLoadMode = connectInternet;
                    }
                    else
                        {hasLoadMode = edServerNo.checkRequired("");
                        // In SMS mode the server number is the deciding check and is stored only
                        // when it passes.
                        if (hasLoadMode) entity.setServerNo(Integer.parseInt(edServerNo.getText(true)));
                        }
                }

                break;

            case stSMS:
                // Spinner positions are stored directly as indices, and SetComponentsValues
                // restores them the same way.
                entity.setDeviceConnectType(spDeviceConnect.getSelectedItemPosition());
                entity.setDeviceType(spDeviceType.getSelectedItemPosition());
                // The transfer rate is the only required field here. The PIN code is saved whether
                // or not the rate passes.
                hasLoadMode = edTransferRate.checkRequired("");
                if (hasLoadMode)entity.setTransferRate(edTransferRate.getText(true));
                entity.setPinCode(edPinCode.getText(true));

                break;

            case stDevice:

                entity.setIsUserLogin(cbUserLogin.isChecked());

                // The device IP is required. The login flag above is saved even when this check
                // fails.
                hasLoadMode = edDeviceIP.checkRequired("");
                if (hasLoadMode)entity.setDeviceIP(edDeviceIP.getText(true));

                // Empty password fields store null rather than an empty string; the same rule is
                // repeated for public mode below.
                if(edOldPass.getText().length()>0) entity.setOldPassword(edOldPass.getText(true));
                else entity.setOldPassword(null);

                if(edNewPass.getText().length()>0) entity.setNewPassword(edNewPass.getText(true));
                else entity.setNewPassword(null);

                break;

            case stPublic:
                entity.setThemeSelectorId(spThemeSelector.getSelectedItemPosition());
                entity.setConfirmExit(cbConfirmExit.isChecked());
                entity.setActiveReshaper(cbactiveReshaper.isChecked());
                // The path is overwritten only when the field has text, so clearing the field
                // keeps the path already stored.
                if (edSelectFileDialog.getText() != null && edSelectFileDialog.getText().length() > 0 ) entity.setSelectFileDialogPath(edSelectFileDialog.getText().toString());

                if (rgOrderType.getCheckedRadioButtonId() == R.id.rgItemRegOrder) entity.setOrderType(0);
                else if (rgOrderType.getCheckedRadioButtonId() == R.id.rgItemRegInvoice) entity.setOrderType(1);

                if (rgInvoiceShowStyle.getCheckedRadioButtonId() == R.id.rgItemshowHD) entity.setInvoiceShowStyleType(0);
                else if (rgInvoiceShowStyle.getCheckedRadioButtonId() == R.id.rgItemshowDH) entity.setInvoiceShowStyleType(1);

                if (rgShowArticleType.getCheckedRadioButtonId() == R.id.rgItemArticleList) entity.setShowArticleType(0);
                else if (rgShowArticleType.getCheckedRadioButtonId() == R.id.rgItemArticlePic) entity.setShowArticleType(1);

                if(edOldPass.getText().length()>0) entity.setOldPassword(edOldPass.getText(true));
                else entity.setOldPassword(null);

                if(edNewPass.getText().length()>0) entity.setNewPassword(edNewPass.getText(true));
                else entity.setNewPassword(null);


                if (rgTransferType.getCheckedRadioButtonId() == R.id.rgItemSendPost)
                    entity.setTransferType(0);
                else if (rgTransferType.getCheckedRadioButtonId() == R.id.rgItemSendFav)
                    entity.setTransferType(1);

                entity.setInsertAfterSave(cbInsertAfterSave.isChecked());
                entity.setLoadInvoicePrice(chkLoadInvoicePrice.isChecked());

                // The speed structure is stored as 0 and the normal structure as 1, the same codes
                // that SetComponentsValues reads back.
                if (rgInvoiceStructure.getCheckedRadioButtonId() == R.id.rgItemSpeedInvoice) entity.setInvoiceStructure(0);
                else if (rgInvoiceStructure.getCheckedRadioButtonId() == R.id.rgItemNormalInvoice) entity.setInvoiceStructure(1);

                // Offsets are computed on a clone so the default dimensions kept in the preview
                // button's tag stay unchanged. Width becomes the picked value minus the default,
                // and height is stored as picked: a default of 120 with 180 picked saves a width
                // offset of 60.
                Integer[] btnDimensionsOffset = getClone((Integer[]) btnPreview.getTag());
                btnDimensionsOffset[0] = Integer.parseInt(pickerBtnWidth.getText().toString()) - btnDimensionsOffset[0];
                btnDimensionsOffset[1] = Integer.parseInt(pickerBtnHeight.getText().toString());
                entity.setBtnDimensionsOffset(btnDimensionsOffset);

                // The gallery adding mode is stored as a spinner position, just as the theme
                // spinner is above.
                entity.setGalleryArticleAddingMode(spGalletyArticleAddinfMode.getSelectedItemPosition());

                entity.setUseBarcodeReader(cbUseBarcodeReader.isChecked());

                entity.setShowOnlyAvailableArticles(cbOnlyShowAvailableArticles.isChecked());

                entity.setShowPricePlusLevy(chkPricePlusLevy.isChecked());

                entity.setShowCompanyLogoName(cbCompanyLogoName.isChecked());

                // The company name is saved when the text box returns text. btnSaveClick has
                // already refused an empty name when the logo/name option is checked.
                if(etCompanyName.getText() != null && etCompanyName.getText().toString() != null){
                    entity.setCompanyName(etCompanyName.getText().toString());
                }

                // The refresh rate is stored as the picker's displayed text; the checkbox is
                // stored separately as a flag.
                entity.setPickerRefreshRate(pickerRefreshRate.getTextView().getText().toString());
                entity.setRefreshRate(chRefreshRate.isChecked());

                // The logo path is written whenever it is not null. After the picker's cancel
                // button it is an empty string, and that empty string is written.
                if(imgPath != null)
                    entity.setCompanyLogoPath(imgPath);

                entity.setSettingPrinterPreFactor(chkSettingPrinterPreFactor.isChecked());

                // In-row is 0 and everything else is 1, matching SetComponentsValues.
                entity.setPriceTypeLocation(rbItemPriceTypeInRow.isChecked() ? 0 : 1);

                // Each form handler's result is combined into hasLoadMode. When both handlers
                // exist, both results have to pass.
                if(frmPrinterHandler != null) {
                    // Nothing earlier in the public branch changes hasLoadMode, so the printer
                    // handler's result replaces the initial true.
                    hasLoadMode = frmPrinterHandler.saveValues();
                }

                if (frmMapSettingHandler != null) {
                    // saveValues is placed before the && so the map form is still asked to save
                    // when the printer form returned false.
                    hasLoadMode = frmMapSettingHandler.saveValues() && hasLoadMode;
                }

                // The direction position, 0 or 1, is prefixed to the internal field key looked up
                // by the selected label. For example, position 1 with the price label gives
                // "1costSale", which SetComponentsValues splits again.
                String articleOrderKey = spArticleSortParamDir.getSelectedItemPosition() + articleSortType.get(spArticleSortParam.getSelectedItem());
                entity.setArticleOrderKey(articleOrderKey);

                entity.setShowArticlesWithNoImageInGalleryEnabled(chkShowArticlesWithNoImageInGallery.isChecked());
                break;
        }
        return hasLoadMode;
    }

    /**
     * Absolute path of the chosen logo image. It is null until loaded from settings or picked, and
     * an empty string after the picker's cancel button.
     */
    private String imgPath=null;

    /**
     * Sort field and direction spinners. Their items are filled in setComponents from
     * articleSortType and two direction labels.
     */
    HSpinner spArticleSortParam, spArticleSortParamDir;
    /**
     * Maps the localized sort labels the spinner shows to the internal keys stored in settings.
     * LinkedHashMap keeps insertion order, which gives the spinner's item order and the index
     * SetComponentsValues counts. Two labels with the same text would collapse into one entry, and
     * the values must be distinct for the lookup to be unambiguous.
     */
    private LinkedHashMap<String, String> articleSortType = new LinkedHashMap<String, String>() {
        {
            put(R.string.lblArticleCode, "code");
            put(R.string.sampleBtnCap, "title");
            put(R.string.lblArticlePrice, "costSale");
            put(R.string.lblArticleRemain, "articlestore");
        }
        // Overload called by the initializer block. It turns each resource id into its text, so
        // the map is keyed by exactly what the spinner displays.
        void put(int key, String value){
            put(GlobalClass.getStringFromResources(key), value);
        }
    };

    /**
     * Chooses the mode and the layout. entity is pointed at the shared settings before
     * super.initParam runs. A missing intent extra falls back to the server-connection mode. Each
     * mode then inflates its own layout and title, and the screen is put into insert mode, which
     * btnCancelClick checks before asking for confirmation.
     */
    @Override
    public void initParam(){
        entity = GlobalClass.softwareSettings;
        super.initParam();

        aLoadMode = getIntent().getIntExtra(DEConnectSetting.SETTINGLOADMODE, GlobalClass.settingLoadMode.stConnectServer.ordinal());
        // Every later per-mode switch depends on this conversion.
        aSettingLoadMode = GlobalClass.settingLoadMode.getLoadModeEnum(aLoadMode);

        switch (aSettingLoadMode) {
            case stConnectServer: {
                setContentView(R.layout.activity_connection_setting);
                // Background drawables are applied after setContentView, because findViewById
                // needs the inflated layout.
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.MainSettingLay), getResources().getDrawable(R.drawable.main_background));
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.laySecretKey), getResources().getDrawable(R.drawable.border_grad_trans_with_all));
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.rgConnectType), getResources().getDrawable(R.drawable.border_grad_trans_with_all));
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.rgWifiLay), getResources().getDrawable(R.drawable.border_grad_trans_with_all));
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.rgWifiLay), getResources().getDrawable(R.drawable.border_grad_trans_with_all));
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.rgInternetLay), getResources().getDrawable(R.drawable.border_grad_trans_with_all));
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.MainServerLay), getResources().getDrawable(R.drawable.border_grad_trans_with_all));
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.rgSmsLay), getResources().getDrawable(R.drawable.border_grad_trans_with_all));
                setAcurActivityTitle(getResources().getString(R.string.connection_setting_title));
            }
            break;
            case stSMS: {
                setContentView(R.layout.activity_sms_setting);
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.smsMainLay), getResources().getDrawable(R.drawable.main_background));
                setAcurActivityTitle(getResources().getString(R.string.simSetting_title));
            }
            break;
            case stDevice: {
                setContentView(R.layout.activity_security_setting);
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.MainSecurityLay), getResources().getDrawable(R.drawable.main_background));
                setAcurActivityTitle(getResources().getString(R.string.deviceSetting_title));
            }
            break;
            case stPublic: {
                setContentView(R.layout.activity_public_setting);
                GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.PublicMainLay), getResources().getDrawable(R.drawable.main_background));
                setAcurActivityTitle(getResources().getString(R.string.publicSetting_title));
            }
            break;
        }

        // Insert mode is one of the conditions btnCancelClick tests before it shows the exit
        // confirmation.
        setAcurActivityMode(GlobalClass.ActivityShowMode.aInsertMode);
    }

    /**
     * Checks whether a host answers within 5 seconds using InetAddress.isReachable and prints the
     * outcome to standard output. Name resolution and the reachability test both block the calling
     * thread. Any exception, such as an unresolvable name, is logged and swallowed.
     */
    public static void Ping(String ipAddress)
    {
        System.out.println("Ping Poller Starts...");
        try {
            int timeout = 5000; // in milliseconds
            String host = ipAddress;
            InetAddress inet = InetAddress.getByName(host);
            System.out.println("Sending Ping Request to " + host);
            if (inet.isReachable(timeout)) {
                System.out.println("Status : Host is reachable");
            } else
                System.out.println("Status : Host is not reachable");
        } catch (Exception e) {
            GlobalClass.logException(e);
        }

    }


    /**
     * Looks up and wires the views of the current layout. Save and cancel are wired in every mode,
     * and everything else depends on the mode. super.setComponents is called only after all fields
     * are assigned.
     */
    @Override
    public void setComponents() {
            btnSave = MyCurActivity.findViewById(R.id.btnSave);
            btnCancel = MyCurActivity.findViewById(R.id.btnCancel);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnSaveClick(v);
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    btnCancelClick(v);
                }
            });

        switch (aSettingLoadMode) {
            //مربوط به تنظیمات ارتباطی با سرور
            case stConnectServer:
                rgConnectType = MyCurActivity.findViewById(R.id.rgConnectType);
                rgSmsType = MyCurActivity.findViewById(R.id.rgSmsType);

                // Switching between SIM card and modem shows or hides the modem configuration
                // button.
                rgSmsType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        onrgSmsTypeCheckedChanged(group, checkedId);
                    }
                });

                // Each ping button tests the address in its own field. doPing does nothing when
                // that field is empty.
                BtnPing = MyCurActivity.findViewById(R.id.btnPing);
                BtnPing.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        doPing(edServerIp);
                    }
                });

                BtnInternetPing = MyCurActivity.findViewById(R.id.btnInternetPing);
                BtnInternetPing.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        doPing(edInternetServerIp);
                    }
                });

                // Changing the connect type re-runs the enable and required logic for the address,
                // port and server-number fields.
                rgConnectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        onRgConnectTypeCheckedChanged(group, checkedId);
                    }
                });

                rgItemWifi = MyCurActivity.findViewById(R.id.rgItemWifi);
                GlobalClass.setViewProp(rgItemWifi,getString(R.string.rgItemWifi_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemInternet = MyCurActivity.findViewById(R.id.rgItemInternet);
                GlobalClass.setViewProp(rgItemInternet,getString(R.string.rgItemInternet_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemSms = MyCurActivity.findViewById(R.id.rgItemSms);
                GlobalClass.setViewProp(rgItemSms,getString(R.string.rgItemSms_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemSimCard = MyCurActivity.findViewById(R.id.rgItemSimCard);
                GlobalClass.setViewProp(rgItemSimCard,getString(R.string.rgItemSimCard_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemModem = MyCurActivity.findViewById(R.id.rgItemModem);
                GlobalClass.setViewProp(rgItemModem,getString(R.string.rgItemModem_cap),0, GlobalClass.FontSizeType.fNone);


                lbServerIp = MyCurActivity.findViewById(R.id.lbServerIp);
                GlobalClass.setViewProp(lbServerIp,getString(R.string.lbServerIp_cap),0, GlobalClass.FontSizeType.fNone);
                lbPortNo = MyCurActivity.findViewById(R.id.lbPortNo);
                GlobalClass.setViewProp(lbPortNo,getString(R.string.lbPortNo_cap),0, GlobalClass.FontSizeType.fNone);
                edServerIp = MyCurActivity.findViewById(R.id.edServerIp);
                GlobalClass.setViewProp(edServerIp,null,0, GlobalClass.FontSizeType.fNone);

                edPortNo = MyCurActivity.findViewById(R.id.edPortNo);
                GlobalClass.setViewProp(edPortNo,"5000",0, GlobalClass.FontSizeType.fNone);



                lbInternetServerIp = MyCurActivity.findViewById(R.id.lbInternetServerIp);
                GlobalClass.setViewProp(lbInternetServerIp,getString(R.string.lbServerIp_cap),0, GlobalClass.FontSizeType.fNone);
                lbInternetPortNo = MyCurActivity.findViewById(R.id.lbInternetPortNo);
                GlobalClass.setViewProp(lbInternetPortNo,getString(R.string.lbPortNo_cap),0, GlobalClass.FontSizeType.fNone);
                edInternetServerIp = MyCurActivity.findViewById(R.id.edInternetServerIp);
                GlobalClass.setViewProp(edInternetServerIp,null,0, GlobalClass.FontSizeType.fNone);

                edInternetPortNo = MyCurActivity.findViewById(R.id.edInternetPortNo);
                GlobalClass.setViewProp(edInternetPortNo,"5000",0, GlobalClass.FontSizeType.fNone);

                lbServerNo = MyCurActivity.findViewById(R.id.lbServerNo);
                GlobalClass.setViewProp(lbServerNo,getString(R.string.lbServerNo_cap),0, GlobalClass.FontSizeType.fNone);
                edServerNo = MyCurActivity.findViewById(R.id.edServerNo);
                GlobalClass.setViewProp(edServerNo,null,0, GlobalClass.FontSizeType.fNone);


                btnSmsConfig = MyCurActivity.findViewById(R.id.btnSmsConfig);
                GlobalClass.setViewProp(btnSmsConfig,getString(R.string.lbModemSettig_cap),0, GlobalClass.FontSizeType.fNone);


                lbSecretKey = MyCurActivity.findViewById(R.id.lbSecretKey);
                GlobalClass.setViewProp(lbSecretKey,getString(R.string.lbSecretKey_cap),0, GlobalClass.FontSizeType.fNone);
                edSecretKey = MyCurActivity.findViewById(R.id.edSecretKey);
                // Marked required so that edSecretKey.checkRequired in getComponentsValues can
                // reject an empty key.
                edSecretKey.setRequired(true);
                GlobalClass.setViewProp(edSecretKey,"0000",0, GlobalClass.FontSizeType.fNone);

                // Opens this same activity again in SMS mode for the modem settings. Request code
                // 0 has no branch of its own in onActivityResult.
                btnSmsConfig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onbtnSmsSettingClick(v, GlobalClass.settingLoadMode.stSMS);
                    }
                });
                break;
            case stSMS: {
                lbDeviceConnect = MyCurActivity.findViewById(R.id.lbDeviceConnect);
                GlobalClass.setViewProp(lbDeviceConnect,getString(R.string.lbDeviceConnect_cap),0, GlobalClass.FontSizeType.fNone);

                lbDeviceType = MyCurActivity.findViewById(R.id.lbDeviceType);
                GlobalClass.setViewProp(lbDeviceType,getString(R.string.lbDeviceType_cap),0, GlobalClass.FontSizeType.fNone);

                lbModemSettig = MyCurActivity.findViewById(R.id.lbModemSettig);
                GlobalClass.setViewProp(lbModemSettig,getString(R.string.lbModemSettig_cap),0, GlobalClass.FontSizeType.fNone);

                lbPinCode = MyCurActivity.findViewById(R.id.lbPinCode);
                GlobalClass.setViewProp(lbPinCode,getString(R.string.lbPinCode_cap),0, GlobalClass.FontSizeType.fNone);
                edPinCode = MyCurActivity.findViewById(R.id.edPinCode);
                GlobalClass.setViewProp(edPinCode,null,0, GlobalClass.FontSizeType.fNone);


                lbTransferRate = MyCurActivity.findViewById(R.id.lbTransferRate);
                GlobalClass.setViewProp(lbTransferRate,getString(R.string.lbTransferRate_cap),0, GlobalClass.FontSizeType.fNone);
                edTransferRate = MyCurActivity.findViewById(R.id.edTransferRate);
                GlobalClass.setViewProp(edTransferRate,null,0, GlobalClass.FontSizeType.fNone);

                // Spinner items are copied from string arrays, and positions in those arrays are
                // what the settings store.
                spDeviceConnect = MyCurActivity.findViewById(R.id.spDeviceConnect);
                List<String> itemList=new ArrayList<String>();
                itemList.clear();
                String[] deviceConnectItems = getResources().getStringArray(R.array.deviceConnectItem);
                for (int i = 0; i < deviceConnectItems.length; i++) {itemList.add(deviceConnectItems[i]);}
                spDeviceConnect.setSpinnerItem(itemList);

                spDeviceType = MyCurActivity.findViewById(R.id.spDeviceType);
                List<String> itemList1=new ArrayList<String>();
                itemList1.clear();
                String[] DeviceTypeItems = getResources().getStringArray(R.array.DeviceTypeItem);
                for (int i = 0; i < DeviceTypeItems.length; i++) {itemList1.add(DeviceTypeItems[i]);}
                spDeviceType.setSpinnerItem(itemList1);

                break;
            }
                //مربوط به تنظیمات امنیتی
            case stDevice:

                lbSecuritySetting = MyCurActivity.findViewById(R.id.lbSecuritySetting);
                GlobalClass.setViewProp(lbSecuritySetting,getString(R.string.lbSecuritySetting_cap),0, GlobalClass.FontSizeType.fNone);

                lbDeviceProp = MyCurActivity.findViewById(R.id.lbDeviceProp);
                GlobalClass.setViewProp(lbDeviceProp,getString(R.string.lbDeviceProp_cap),0, GlobalClass.FontSizeType.fNone);

                lbDeviceIP = MyCurActivity.findViewById(R.id.lbDeviceIP);
                GlobalClass.setViewProp(lbDeviceIP,getString(R.string.lbDeviceIP_cap),0, GlobalClass.FontSizeType.fNone);
                edDeviceIP = MyCurActivity.findViewById(R.id.edDeviceIP);
                GlobalClass.setViewProp(edDeviceIP,null,0, GlobalClass.FontSizeType.fNone);

                lbShargState = MyCurActivity.findViewById(R.id.lbShargState);
                GlobalClass.setViewProp(lbShargState,getString(R.string.lbShargState_cap),0, GlobalClass.FontSizeType.fNone);

                cbUserLogin = MyCurActivity.findViewById(R.id.cbUserLogin);
                GlobalClass.setViewProp(cbUserLogin,getString(R.string.cbUserLogin_cap),0, GlobalClass.FontSizeType.fNone);

                SecurityLay6 = MyCurActivity.findViewById(R.id.SecurityLay6);

                // Toggling login shows the password area and clears both password fields, or hides
                // the area.
                cbUserLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        oncbUserLoginCheckedChanged(buttonView, isChecked);
                    }
                });

                lbOldPass = MyCurActivity.findViewById(R.id.lbOldPass);
                GlobalClass.setViewProp(lbOldPass,getString(R.string.lbOldPass_cap),0, GlobalClass.FontSizeType.fNone);

                lbNewPass = MyCurActivity.findViewById(R.id.lbNewPass);
                GlobalClass.setViewProp(lbNewPass,getString(R.string.lbNewPass_cap),0, GlobalClass.FontSizeType.fNone);

                edOldPass = MyCurActivity.findViewById(R.id.edOldPass);
                GlobalClass.setViewProp(edOldPass,null,0, GlobalClass.FontSizeType.fNone);

                edNewPass = MyCurActivity.findViewById(R.id.edNewPass);
                GlobalClass.setViewProp(edNewPass,null,0, GlobalClass.FontSizeType.fNone);
                break;
            case stTransfer:
                lbTransferType = MyCurActivity.findViewById(R.id.lbTransferType);
                GlobalClass.setViewProp(lbTransferType,getString(R.string.lbTransferType_cap),0, GlobalClass.FontSizeType.fNone);
                break;
            case stPublic:
                // Public mode. Four tab radios each toggle the visibility and text colour of their
                // own panel: white when checked and black otherwise.
                frmPublicSetting = MyCurActivity.findViewById(R.id.frmPublicSetting);
                frmPortableInvSetting = MyCurActivity.findViewById(R.id.frmPortableInvSetting);
                frmPrinterSetting = MyCurActivity.findViewById(R.id.frmPrinterSetting);

                tabPublicSetting = MyCurActivity.findViewById(R.id.tabPublicSetting);
                tabPortableInvSetting = MyCurActivity.findViewById(R.id.tabPortableInvSetting);
                tabPrinterSetting = MyCurActivity.findViewById(R.id.tabPrinterSetting);
                frmMapSetting = MyCurActivity.findViewById(R.id.frmMapSetting);
                tabMapSetting = MyCurActivity.findViewById(R.id.tabMapSetting);
                tabMapSettingDelimiter = MyCurActivity.findViewById(R.id.tabMapSettingDelimiter);

                final int blackColor = getResources().getColor(R.color.Black);
                final int whiteColor = getResources().getColor(R.color.White);

                tabPublicSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        frmPublicSetting.setVisibility(checked ? View.VISIBLE : View.GONE);
                        tabPublicSetting.setTextColor(checked ? whiteColor : blackColor);
                    }
                });

                tabPortableInvSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        frmPortableInvSetting.setVisibility(checked ? View.VISIBLE : View.GONE);
                        tabPortableInvSetting.setTextColor(checked ? whiteColor : blackColor);
                    }
                });
                // The printer form is created once, from the static form slot, the first time this
                // tab changes state, and is built into frmPrinterSetting. Later toggles only show
                // or hide it.
                tabPrinterSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        frmPrinterSetting.setVisibility(checked ? View.VISIBLE : View.GONE);
                        tabPrinterSetting.setTextColor(checked ? whiteColor : blackColor);
                        if(frmPrinterHandler == null) {
                            frmPrinterHandler = form;
                            frmPrinterHandler.onCreate(getApplicationContext(), frmPrinterSetting);
                        }
                    }
                });

                //MapSetting
                if(frmMapSettingHandler != null) {
                    // The map tab and its separator appear only when a map handler was supplied.
                    // Unlike the printer form, its onCreate runs on every change of the tab's
                    // state, both on and off.
                    tabMapSetting.setVisibility(View.VISIBLE);
                    tabMapSettingDelimiter.setVisibility(View.VISIBLE);
                    tabMapSetting.setOnCheckedChangeListener((compoundButton, checked) -> {
                        frmMapSetting.setVisibility(checked ? View.VISIBLE : View.GONE);
                        tabMapSetting.setTextColor(checked ? whiteColor : blackColor);
                        frmMapSettingHandler.onCreate(getApplicationContext(), frmMapSetting);
                    });
                }

                // Posted so it runs after layout. It scrolls the tab strip to its right end and
                // checks the public tab, whose listener then shows the public panel.
                final HorizontalScrollView tabHeader = MyCurActivity.findViewById(R.id.tabHeader);
                tabHeader.post(new Runnable() {
                    @Override
                    public void run() {
                        tabHeader.fullScroll(View.FOCUS_RIGHT);
                        tabPublicSetting.setChecked(true);
                    }
                });

                rgTransferType = MyCurActivity.findViewById(R.id.rgTransferType);
                rgItemSendPost = MyCurActivity.findViewById(R.id.rgItemSendPost);
                GlobalClass.setViewProp(rgItemSendPost,getString(R.string.rgItemSendPost_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemSendFav = MyCurActivity.findViewById(R.id.rgItemSendFav);
                GlobalClass.setViewProp(rgItemSendFav,getString(R.string.rgItemSendFav_cap),0, GlobalClass.FontSizeType.fNone);


                // The public layout carries its own copy of the login checkbox and password
                // fields, wired exactly as in device mode.
                cbUserLogin = MyCurActivity.findViewById(R.id.cbUserLogin);
                GlobalClass.setViewProp(cbUserLogin,getString(R.string.cbUserLogin_cap),0, GlobalClass.FontSizeType.fNone);
                SecurityLay6 = MyCurActivity.findViewById(R.id.SecurityLay6);

                cbUserLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        oncbUserLoginCheckedChanged(buttonView, isChecked);
                    }
                });
                lbOldPass = MyCurActivity.findViewById(R.id.lbOldPass);
                GlobalClass.setViewProp(lbOldPass,getString(R.string.lbOldPass_cap),0, GlobalClass.FontSizeType.fNone);
                lbNewPass = MyCurActivity.findViewById(R.id.lbNewPass);
                GlobalClass.setViewProp(lbNewPass,getString(R.string.lbNewPass_cap),0, GlobalClass.FontSizeType.fNone);
                edOldPass = MyCurActivity.findViewById(R.id.edOldPass);
                GlobalClass.setViewProp(edOldPass,null,0, GlobalClass.FontSizeType.fNone);
                edNewPass = MyCurActivity.findViewById(R.id.edNewPass);
                GlobalClass.setViewProp(edNewPass,null,0, GlobalClass.FontSizeType.fNone);

                rgOrderType = MyCurActivity.findViewById(R.id.rgOrderType);
                rgShowArticleType = MyCurActivity.findViewById(R.id.rgShowArticleType);
                rgInvoiceShowStyle = MyCurActivity.findViewById(R.id.rgInvoiceShowStyle);

                lbOrderType = MyCurActivity.findViewById(R.id.lbOrderType);
                GlobalClass.setViewProp(lbOrderType,getString(R.string.lbOrderType_cap),0, GlobalClass.FontSizeType.fNone);
                lbShowArticleType = MyCurActivity.findViewById(R.id.lbShowArticleType);
                GlobalClass.setViewProp(lbShowArticleType,getString(R.string.lbShowArticleType_cap),0, GlobalClass.FontSizeType.fNone);

                rgItemRegOrder = MyCurActivity.findViewById(R.id.rgItemRegOrder);
                GlobalClass.setViewProp(rgItemRegOrder,getString(R.string.rgItemRegOrder_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemRegInvoice = MyCurActivity.findViewById(R.id.rgItemRegInvoice);
                GlobalClass.setViewProp(rgItemRegInvoice,getString(R.string.rgItemRegInvoice_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemArticleList = MyCurActivity.findViewById(R.id.rgItemArticleList);
                GlobalClass.setViewProp(rgItemArticleList,getString(R.string.rgItemArticleList_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemArticlePic = MyCurActivity.findViewById(R.id.rgItemArticlePic);
                GlobalClass.setViewProp(rgItemArticlePic,getString(R.string.rgItemArticlePic_cap),0, GlobalClass.FontSizeType.fNone);

                cbConfirmExit = MyCurActivity.findViewById(R.id.cbConfirmExit);
                GlobalClass.setViewProp(cbConfirmExit,getString(R.string.cbConfirmExit_cap),0, GlobalClass.FontSizeType.fNone);
                cbactiveReshaper = MyCurActivity.findViewById(R.id.cbactiveReshaper);
                GlobalClass.setViewProp(cbactiveReshaper,getString(R.string.cbactiveReshaper_cap),0, GlobalClass.FontSizeType.fNone);

                lbShowInvoicecap = MyCurActivity.findViewById(R.id.lbShowInvoicecap);
                GlobalClass.setViewProp(lbShowInvoicecap,getString(R.string.lbShowInvoicecap_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemshowHD = MyCurActivity.findViewById(R.id.rgItemshowHD);
                GlobalClass.setViewProp(rgItemshowHD,getString(R.string.rgItemshowHD_cap),0, GlobalClass.FontSizeType.fNone);
                rgItemshowDH = MyCurActivity.findViewById(R.id.rgItemshowDH);
                GlobalClass.setViewProp(rgItemshowDH,getString(R.string.rgItemshowDH_cap),0, GlobalClass.FontSizeType.fNone);

                lbThemeTitle = MyCurActivity.findViewById(R.id.lbThemeTitle);
                GlobalClass.setViewProp(lbThemeTitle,getString(R.string.lbThemeTitle_cap),0, GlobalClass.FontSizeType.fNone);

                lbSelectFilePath = MyCurActivity.findViewById(R.id.lbSelectFilePath);
                GlobalClass.setViewProp(lbSelectFilePath,getString(R.string.lbSelectFilePath_cap),0, GlobalClass.FontSizeType.fNone);

                edSelectFileDialog = MyCurActivity.findViewById(R.id.edSelectFileDialog);
                GlobalClass.setViewProp(edSelectFileDialog,null,0, GlobalClass.FontSizeType.fNone);

                spThemeSelector = MyCurActivity.findViewById(R.id.spThemeSelector);
                chkLoadInvoicePrice = MyCurActivity.findViewById(R.id.chkLoadInvoicePrice);
                GlobalClass.setViewProp(chkLoadInvoicePrice, chkLoadInvoicePrice.getText().toString(), 0, GlobalClass.FontSizeType.fNone);


                List<String> itemList=new ArrayList<String>();
                itemList.clear();
                String[] themeItems = getResources().getStringArray(R.array.softwareThemeItem);
                for (int i = 0; i < themeItems.length; i++) {itemList.add(themeItems[i]);}
                spThemeSelector.setSpinnerItem(itemList);
                // The theme selection is read only on save; changing the spinner does nothing
                // immediately.
                spThemeSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                spGalletyArticleAddinfMode = MyCurActivity.findViewById(R.id.spGalletyArticleAddinfMode);
                spGalletyArticleAddinfMode.setSpinnerItem(R.array.galleryArticleAddingModes);
                // Preselected here from the shared settings; SetComponentsValues sets it again
                // from entity.
                spGalletyArticleAddinfMode.setSelection(GlobalClass.softwareSettings.getGalleryArticleAddingMode());

                HTextView lbGalletyArticleAddinfMode = MyCurActivity.findViewById(R.id.lbGalletyArticleAddinfMode);
                GlobalClass.setViewProp(lbGalletyArticleAddinfMode, lbGalletyArticleAddinfMode.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

                Button btnQuickGuideList = findViewById(R.id.btnQuickGuideList);
                GlobalClass.setViewProp(btnQuickGuideList,btnQuickGuideList.getText().toString(),-1, GlobalClass.FontSizeType.fNone);
                // The quick-guide row is hidden when the guide list is null or empty.
                List<GuideEntityBase> entityList = BaseDB.getGuideEntityList();
                if(entityList == null || BaseDB.getGuideEntityList().size() == 0){
                    LinearLayout settingLay8 = MyCurActivity.findViewById(R.id.settingPublicLay8);
                    settingLay8.setVisibility(View.GONE);
                }

                Button btnBackup = findViewById(R.id.btnBackup);
                GlobalClass.setViewProp(btnBackup, btnBackup.getText().toString(), -1, GlobalClass.FontSizeType.fNone);
                // Copies the live database file into the backup directory, creating the directory
                // if it is missing. The file is named after the current database name plus a
                // timestamp and ends in ".tdb". Only a successful copy shows a message; a failed
                // copy only prints the stack trace inside CopyFile.
                btnBackup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String backupDir = BaseDB.getBackupDir();
                        File currentDbFile = BaseDB.GetDBFile();
                        File backupDirFile = new File(backupDir);
                        if(!backupDirFile.exists()){
                            backupDirFile.mkdirs();
                        }
                        // The time uses hyphens instead of colons, which keeps the name valid on
                        // filesystems that reject colons.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                        String backupPath = backupDir + BaseDB.getCurrentDbName()
                                + "-"
                                + formatter.format(new Date())
                                + ".tdb";
                        File backupPathFile = new File(backupPath);
                        if(CopyFile(currentDbFile, backupPathFile)){
                            new DialogOkCancel(DEConnectSetting.this, GlobalClass.MessageType.mtInformation, GlobalClass.getStringFromResources(R.string.successfulBackup, backupPath), GlobalClass.dialogMode.mrOk, GlobalClass.getStringFromResources(R.string.lblBackup)).show();
                        }
                    }
                });

                Button btnRestore = findViewById(R.id.btnRestore);
                GlobalClass.setViewProp(btnRestore, btnRestore.getText().toString(), -1, GlobalClass.FontSizeType.fNone);
                // Opens a file picker that starts in the backup directory and shows only tdb
                // files. The chosen path comes back through onActivityResult under request code
                // 1002.
                btnRestore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new FileDialogOptions().
                                createFileDialogIntent(GlobalClass.getLastShowActivity());

                        intent.putExtra("START_PATH", BaseDB.getBackupDir());
                        intent.putExtra("FORMAT_FILTER", new String[] { "tdb" });

                        startActivityForResult(intent, 1002);
                    }
                });

                LinearLayout settingTempMainLay9 = findViewById(R.id.settingPublicLay9);
                // This row is shown only for the order app variant that isSpadOrder reports.
                if(GlobalClass.isSpadOrder()){
                    settingTempMainLay9.setVisibility(View.VISIBLE);
                }

                LinearLayout normalShowArticleRefreshRate = findViewById(R.id.settingArticleRefreshRate);
                // The refresh-rate row needs both the same app variant and the rejected-invoice
                // option.
                if(GlobalClass.isSpadOrder() && Settings.isAllowShowRejectedInvoiceEnabled()){
                    normalShowArticleRefreshRate.setVisibility(View.VISIBLE);
                }
                else{
                    normalShowArticleRefreshRate.setVisibility(View.GONE);
                }

                cbInsertAfterSave = MyCurActivity.findViewById(R.id.cbInsertAfterSave);
                GlobalClass.setViewProp(cbInsertAfterSave,cbInsertAfterSave.getText().toString(),0, GlobalClass.FontSizeType.fNone);

                rgItemInvoiceNormalStructure = MyCurActivity.findViewById(R.id.rgItemNormalInvoice);
                // This listener is registered before cbUseBarcodeReader is looked up further down,
                // hence the null check. Once that field is assigned, the barcode row follows this
                // radio.
                rgItemInvoiceNormalStructure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if(cbUseBarcodeReader != null){
                            if(checked){
                                ((View)cbUseBarcodeReader.getParent()).setVisibility(View.VISIBLE);
                            }
                            else
                                ((View)cbUseBarcodeReader.getParent()).setVisibility(View.GONE);
                        }
                    }
                });
                GlobalClass.setViewProp(rgItemInvoiceNormalStructure,rgItemInvoiceNormalStructure.getText().toString(),0, GlobalClass.FontSizeType.fNone);
                rgItemInvoiceSpeedStructure = MyCurActivity.findViewById(R.id.rgItemSpeedInvoice);
                GlobalClass.setViewProp(rgItemInvoiceSpeedStructure,rgItemInvoiceSpeedStructure.getText().toString(),0, GlobalClass.FontSizeType.fNone);
                rgInvoiceStructure = MyCurActivity.findViewById(R.id.rgStructureInvoice);
                HTextView lblInvoiceStructure = MyCurActivity.findViewById(R.id.lblInvoiceStructure);
                GlobalClass.setViewProp(lblInvoiceStructure,lblInvoiceStructure.getText().toString(),0, GlobalClass.FontSizeType.fNone);

                // The speed structure shows an extra portable-invoice row while it is checked.
                rgItemInvoiceSpeedStructure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        MyCurActivity.findViewById(R.id.settingPortableInvLay12).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                });

                pickerBtnHeight = MyCurActivity.findViewById(R.id.pickerHeightSize);
                pickerBtnWidth = MyCurActivity.findViewById(R.id.pickerWidthSize);

                HTextView lbPartyArticleBtnSetting = findViewById(R.id.lbPartyArticleBtnSetting);
                GlobalClass.setViewProp(lbPartyArticleBtnSetting,lbPartyArticleBtnSetting.getText().toString(),0, GlobalClass.FontSizeType.fNone);

                // The preview button is built in code and added to its container. Its tag receives
                // the default width and padding, which getComponentsValues and SetComponentsValues
                // use as the base for offsets.
                btnPreview = new HButton(MyCurActivity);
                RelativeLayout previewButtonLayout = findViewById(R.id.previewButtonContainer);
                previewButtonLayout.addView(btnPreview);
                btnPreview.setText(R.string.sampleBtnCap);
                btnPreview.setBackgroundResource(R.drawable.button_3d_selector);
                GlobalClass.setViewProp(btnPreview, btnPreview.getText().toString(), -1, GlobalClass.FontSizeType.fNormal);
                fetchPreviewBtnDefaultDimens(btnPreview);
                Integer[] btnDimensionsValue = (Integer[]) btnPreview.getTag();
                btnPreview.setWidth(btnDimensionsValue[0]);
                // The preview starts at the default size; the picker watchers below then follow
                // every change.
                btnPreview.setPadding(btnDimensionsValue[1],btnDimensionsValue[1],btnDimensionsValue[1],btnDimensionsValue[1]);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyCurActivity);
                // The width picker's starting value is the larger of the default width and the
                // stored btnSampleMinWidth preference, which is 0 when absent. For example, a
                // default of 120 and a preference of 150 gives 150.
                int min = prefs.getInt("btnSampleMinWidth", 0);

                int width = btnDimensionsValue[0] > min ? btnDimensionsValue[0] : min;

                pickerBtnWidth.initSet(width + "...400," + "-d " + width);

                GlobalClass.setViewProp(pickerBtnHeight, btnDimensionsValue[1] + "", 0, GlobalClass.FontSizeType.fLarge);
                GlobalClass.setViewProp(pickerBtnWidth, null, 0, GlobalClass.FontSizeType.fLarge);
                // The height picker sets the preview's padding on all four sides and the width
                // picker sets its width. Both parse the picker text as an integer.
                pickerBtnHeight.setTextWatcher(new HValuePicker.IOnTextChanged() {
                    @Override
                    public void onTextChanged(String text) {
                        int v = Integer.parseInt(text);
                        btnPreview.setPadding(v,v,v,v);
                    }
                });

                pickerBtnWidth.setTextWatcher(new HValuePicker.IOnTextChanged() {
                    @Override
                    public void onTextChanged(String text) {
                        int v = Integer.parseInt(text);
                        btnPreview.setWidth(v);
                    }
                });

                lbTransferType = MyCurActivity.findViewById(R.id.lbTransferType);
                GlobalClass.setViewProp(lbTransferType,getString(R.string.lbTransferType_cap),0, GlobalClass.FontSizeType.fNone);

                // These three rows are hidden in every app variant.
                goneView(R.id.settingPortableInvLay1);
                goneView(R.id.settingPublicLay1);
                goneView(R.id.settingPublicLay3);


                // Rows are hidden per application number; the restaurant variant also renames the
                // portable-invoice tab.
                if(BaseDB.appNo == GlobalClass.HO_INV_ORDER){
                    goneView(R.id.settingPortableInvLay7);
                }
                else if(BaseDB.appNo == GlobalClass.HO_INV_RESTAURANT) {
                    tabPortableInvSetting.setText(R.string.lbResturanSettings);

                    goneView(R.id.settingPublicLay4);
                    goneView(R.id.settingPublicLay5);

                    goneView(R.id.settingPortableInvLay3);
                    goneView(R.id.settingPortableInvLay2);

                    goneView(R.id.settingPublicLay7);
                }
                else{
                    if(BaseDB.appNo == GlobalClass.SP_INV_ORDER)goneView(R.id.settingPortableInvLay7);
                }

                if(BaseDB.appNo == GlobalClass.HO_INV_RESTAURANT){
                    tabPortableInvSetting.setText(R.string.lbResturanSettings);

                    goneView(R.id.settingPublicLay1);
                    goneView(R.id.settingPortableInvLay1);

                    goneView(R.id.settingPublicLay3);
                    goneView(R.id.settingPublicLay4);
                    goneView(R.id.settingPublicLay5);

                    goneView(R.id.settingPortableInvLay3);
                    goneView(R.id.settingPortableInvLay2);

                    goneView(R.id.settingPublicLay7);
                }

                // Looked up here, after the normal-structure listener that depends on it was
                // registered.
                cbUseBarcodeReader = MyCurActivity.findViewById(R.id.chkUseBarcodeReader);
                GlobalClass.setViewProp(cbUseBarcodeReader, cbUseBarcodeReader.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

                // The listener fires only on changes, so the barcode row's initial state is set
                // here by hand.
                if(!rgItemInvoiceNormalStructure.isChecked()){
                    View v = (View) cbUseBarcodeReader.getParent();
                    v.setVisibility(View.GONE);
                }

                cbOnlyShowAvailableArticles = MyCurActivity.findViewById(R.id.chkOnlyShowAvailableArticles);
                GlobalClass.setViewProp(cbOnlyShowAvailableArticles, cbOnlyShowAvailableArticles.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

                chkPricePlusLevy = MyCurActivity.findViewById(R.id.chkPricePlusLevy);
                GlobalClass.setViewProp(chkPricePlusLevy, chkPricePlusLevy.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

                // The price-plus-levy row is shown only in the restaurant variant with article tax
                // enabled.
                if(!GlobalClass.isHolooResturant() || !Settings.isArticleTaxEnabled()){
                    LinearLayout pricePlusLevy = findViewById(R.id.settingPricePlusLevy);
                    pricePlusLevy.setVisibility(View.GONE);
                }

                chkShowArticlesWithNoImageInGallery = MyCurActivity.findViewById(R.id.chkShowArticlesWithoutImageInGallery);
                GlobalClass.setViewProp(chkShowArticlesWithNoImageInGallery, chkShowArticlesWithNoImageInGallery.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

                pickerRefreshRate = (HValuePicker) MyCurActivity.findViewById(R.id.pickerRefreshRate);
                GlobalClass.setViewProp(pickerRefreshRate.getTextView(), pickerRefreshRate.getTextView().getText().toString() ,0, GlobalClass.FontSizeType.fXlarge);

                chRefreshRate = MyCurActivity.findViewById(R.id.chRefreshRate);

                etCompanyName = (HEditText) MyCurActivity.findViewById(R.id.etCompanyName);
                GlobalClass.setViewProp(etCompanyName, etCompanyName.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
                ibCompanyLogo = MyCurActivity.findViewById(R.id.ibCompanyLogo);
                cbCompanyLogoName = MyCurActivity.findViewById(R.id.cbCompanyLogoName);
                GlobalClass.setViewProp(cbCompanyLogoName, cbCompanyLogoName.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

                // The logo and name row is shown only in the order variant.
                if(!GlobalClass.isSpadOrder()){
                    findViewById(R.id.settingCompanyLogoName).setVisibility(View.GONE);
                }

                // Checking the option shows the name box and logo button, and redraws the logo
                // when a path is known. Unchecking hides both but keeps imgPath.
                cbCompanyLogoName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            etCompanyName.setVisibility(View.VISIBLE);
                            ibCompanyLogo.setVisibility(View.VISIBLE);
                            // To show company logo
                            if(imgPath != null && imgPath.length() > 0)
                                refreshCompanyLogo();
                        }
                        else{
                            etCompanyName.setVisibility(View.GONE);
                            ibCompanyLogo.setVisibility(View.GONE);
                        }
                    }
                });

                // Lists the PNG files in a "logo" folder under the selected file path and offers
                // them as radio buttons in a dialog. If there are none, a message naming that
                // folder is shown instead.
                ibCompanyLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final File root = new File(GlobalClass.softwareSettings.getSelectFileDialogPath(), "logo");
                        final File[] images = getAllImages(root);
                        if(images != null && images.length > 0){
                            final Dialog dg = new Dialog(MyCurActivity);
                            // A one-element array lets the radio listeners record the choice,
                            // because anonymous classes can only capture effectively final locals.
                            final File[] imgFile= {null};
                            HRadioGroup rg = new HRadioGroup(MyCurActivity);
                            rg.setOrientation(LinearLayout.VERTICAL);
                            for (int i = 0; i < images.length; i++) {
                                HRadioButton rgItem = new HRadioButton(MyCurActivity);
                                rgItem.setText(images[i].getName());
                                rg.addView(rgItem);
                                int finalI = i;
                                rgItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if(isChecked){
                                            imgFile[0] = images[finalI];
                                        }
                                    }
                                });
                            }
                            LinearLayout mainContainer = new LinearLayout(MyCurActivity);
                            mainContainer.setBackgroundResource(R.drawable.main_background);
                            mainContainer.setOrientation(LinearLayout.VERTICAL);
                            mainContainer.setPadding(3, 3, 3, 3);
                            LinearLayout ll = new LinearLayout(MyCurActivity);
                            ll.setOrientation(LinearLayout.HORIZONTAL);
                            ll.setPadding(10, 5, 10, 5);
                            ll.setBackgroundColor(Color.BLACK);
                            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            imageParams.weight = 1;
                            // cancel
                            ImageView cancelSelect = new ImageView(MyCurActivity);
                            cancelSelect.setImageResource(R.drawable.cancel);
                            cancelSelect.setLayoutParams(imageParams);
                            // selected
                            ImageView selectImage = new ImageView(MyCurActivity);
                            selectImage.setImageResource(R.drawable.ok);
                            selectImage.setLayoutParams(imageParams);
                            ll.addView(cancelSelect);
                            ll.addView(selectImage);
                            mainContainer.addView(rg);
                            mainContainer.addView(ll);

                            dg.setContentView(mainContainer);
                            dg.setTitle(R.string.select_image);
                            // Cancel clears the logo, setting the path to empty and the default
                            // icon, rather than just closing the dialog.
                            cancelSelect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imgPath = "";
                                    ibCompanyLogo.setImageResource(R.drawable.company);
                                    dg.dismiss();
                                }
                            });

                            selectImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // OK without a selection closes the dialog and keeps the
                                    // current logo.
                                    if(imgFile[0] != null){

                                        imgPath = imgFile[0].getAbsolutePath();
                                        ibCompanyLogo.setImageURI(Uri.fromFile(imgFile[0]));
                                    }
                                    dg.dismiss();
                                }
                            });
                            dg.show();
                        }
                        else {
                            // The folder path is substituted for the {0} placeholder in the
                            // message.
                            String msg = GlobalClass.getStringResource(R.string.msgLogoCompany).replace("{0}", root.getAbsolutePath());
                            new DialogOkCancel(MyCurActivity, GlobalClass.MessageType.mtInformation, msg).show();
                        }
                    }
                    // Creates the folder if it does not exist, using mkdir so the parent must
                    // already exist. Files are kept when their names end in ".png" in any letter
                    // case. listFiles returns null when the folder cannot be read, and the caller
                    // treats that like an empty result.
                    private File[] getAllImages(File root){
                        if(!root.exists()){
                            root.mkdir();
                        }
                        File[] allFiles = root.listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return name.toLowerCase().endsWith(".png");
                            }
                        });

                        return allFiles;
                    }
                });

                chkSettingPrinterPreFactor = MyCurActivity.findViewById(R.id.chkSettingPrinterPreFactor);
                GlobalClass.setViewProp(chkSettingPrinterPreFactor, chkSettingPrinterPreFactor.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

                LinearLayout settingKitPriceType = MyCurActivity.findViewById(R.id.settingPortableInvLay11);
                // The kit price-type row is shown only when kit price types are enabled. Its views
                // are looked up inside that row.
                settingKitPriceType.setVisibility(Settings.isKitPriceType() ? View.VISIBLE : View.GONE);
                lbInvoicePriceTypeLocation = settingKitPriceType.findViewById(R.id.lbInvoicePriceTypeLocation);
                GlobalClass.setViewProp(lbInvoicePriceTypeLocation, lbInvoicePriceTypeLocation.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
                rgPriceTypeLocation = settingKitPriceType.findViewById(R.id.rgPriceTypeLocation);
                rbItemPriceTypeInComplementary = rgPriceTypeLocation.findViewById(R.id.rbItemPriceTypeInComplementary);
                rbItemPriceTypeInRow = rgPriceTypeLocation.findViewById(R.id.rbItemPriceTypeInRow);
                GlobalClass.setViewProp(rbItemPriceTypeInRow, rbItemPriceTypeInRow.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
                GlobalClass.setViewProp(rbItemPriceTypeInComplementary, rbItemPriceTypeInComplementary.getText().toString(), 0, GlobalClass.FontSizeType.fNone);

                HTextView lbArticleSortParam = MyCurActivity.findViewById(R.id.lbArticleSortParam);
                GlobalClass.setViewProp(lbArticleSortParam, lbArticleSortParam.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
                HTextView lbArticleSortParamDir = MyCurActivity.findViewById(R.id.lbArticleSortDir);
                GlobalClass.setViewProp(lbArticleSortParamDir, lbArticleSortParamDir.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
                HTextView lbArticleSortParamTitle = MyCurActivity.findViewById(R.id.lbArticleSortParamTitle);
                GlobalClass.setViewProp(lbArticleSortParamTitle, lbArticleSortParamTitle.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
                spArticleSortParam = MyCurActivity.findViewById(R.id.spArticleSortParam);
                // The field spinner lists the map's labels in insertion order, so index i matches
                // the i-th value counted in SetComponentsValues.
                List<String> articleSortKeyItems = new ArrayList<>(articleSortType.size());
                Collections.addAll(articleSortKeyItems, articleSortType.keySet().toArray(new String[0]));
                spArticleSortParam.setSpinnerItem(articleSortKeyItems);
                spArticleSortParamDir = MyCurActivity.findViewById(R.id.spArticleSortParamDir);
                // Incremental is position 0 and decremental is position 1, which is the digit that
                // starts the stored order key.
                List<String> sortOrderStr = new ArrayList<>(2);
                sortOrderStr.add(GlobalClass.getStringFromResources(R.string.lblIncremental));
                sortOrderStr.add(GlobalClass.getStringFromResources(R.string.lblDecremental));
                spArticleSortParamDir.setSpinnerItem(sortOrderStr);
        }
        // The base class runs only after every mode's fields are assigned.
        super.setComponents();
    }

    /**
     * Turns on and marks required only the fields for the chosen path: the wifi address and port
     * for wifi, and the internet pair for internet. The SMS radios and server number are active
     * only when neither is chosen. The focus moves to the address of the chosen path.
     */
    public void onRgConnectTypeCheckedChanged(RadioGroup group, int checkedId) {
        boolean isWifi = checkedId == R.id.rgItemWifi;
        boolean isInternet = checkedId == R.id.rgItemInternet;

        if (isWifi) edServerIp.requestFocus();
        if (isInternet) edInternetServerIp.requestFocus();

        edPortNo.setEnabled(isWifi);
        edServerIp.setEnabled(isWifi);

        edPortNo.setRequired(isWifi);
        edServerIp.setRequired(isWifi);

        edInternetPortNo.setEnabled(isInternet);
        edInternetServerIp.setEnabled(isInternet);

        edInternetPortNo.setRequired(isInternet);
        edInternetServerIp.setRequired(isInternet);

        rgItemSimCard.setEnabled(!isWifi && !isInternet);
        edServerNo.setEnabled(!isWifi && !isInternet);
        edServerNo.setRequired(!isWifi && !isInternet);

        rgItemModem.setEnabled(!isWifi && !isInternet);
        // The config button is toggled only while visible, so a button hidden by the SIM card
        // choice stays hidden.
        if (btnSmsConfig.getVisibility() == View.VISIBLE)
            btnSmsConfig.setEnabled(!isWifi && !isInternet);
    }

    /**
     * Only the modem choice shows and enables the modem configuration button; any other id hides
     * it.
     */
    public void onrgSmsTypeCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rgItemModem) {
            btnSmsConfig.setVisibility(View.VISIBLE);
            btnSmsConfig.setEnabled(true);
        } else {
            btnSmsConfig.setVisibility(View.GONE);
        }
    }

    /**
     * Checking login shows the password area and empties both password fields, so old input is not
     * saved with the new state.
     */
    public void oncbUserLoginCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SecurityLay6.setVisibility(View.VISIBLE);
            edNewPass.getText().clear();
            edOldPass.getText().clear();
        } else SecurityLay6.setVisibility(View.GONE);
    }

    /**
     * Launches another instance of this activity in the given mode, passing the mode ordinal under
     * SETTINGLOADMODE.
     */
    public void onbtnSmsSettingClick(View view, GlobalClass.settingLoadMode sLoadMode) {
        Intent intent = new Intent(this, DEConnectSetting.class);
        intent.putExtra(DEConnectSetting.SETTINGLOADMODE, sLoadMode.ordinal());
        this.startActivityForResult(intent, 0);
    }

    /**
     * Handles four request codes: 1002 for the restore file picker, 2501 and 2502 for the wifi and
     * internet ping dialogs, and 2503 for the result of doPing. Anything else goes to the base
     * class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1002) {
            // Path of the backup file picked for restore
            Bundle extras = data != null ? data.getExtras() : null;
            String path = extras != null ? extras.getString("RESULT_FILE") : null;

            if (path != null && path.length() > 0) {
                // The last path segment is the file name and the rest is the directory. For
                // example, "/a/bk/shop-x.tdb" gives "shop-x.tdb" and "/a/bk/".
                String[] directories = path.split("/");
                String fileName = directories[directories.length - 1];
                String dr = path.replace(fileName, "");
                // Only a tdb file whose name contains the current database name and that sits in
                // the backup directory is restored. Directories are compared with all slashes
                // removed, so a trailing slash does not matter.
                if (fileName.contains(BaseDB.getCurrentDbName()) && fileName.contains(".tdb") && dr.replace("/", "").equals(BaseDB.getBackupDir().replace("/", ""))) {

                    File currentDBFile = BaseDB.GetDBFile();
                    File backUpFile = new File(path);
                    // The backup is first copied beside the database; the current database file is
                    // deleted and replaced only after that copy succeeds.
                    File restoredFile = new File(currentDBFile.getPath() + ".restore");
                    boolean copied = CopyFile(backUpFile, restoredFile);
                    // A failed copy may leave a partial file, which is removed, and the current
                    // database is left untouched.
                    if (!copied) restoredFile.delete();
                    if (copied && currentDBFile.exists()) {
                        currentDBFile.setWritable(true);
                        currentDBFile.delete();
                    }

                    // Only a successful copy followed by a successful rename reports success. The
                    // application then quits when the dialog is dismissed.
                    if (copied && restoredFile.renameTo(currentDBFile)) {
                        DialogOkCancel alertDialog = new DialogOkCancel(this, GlobalClass.MessageType.mtInformation, GlobalClass.getStringFromResources(R.string.successfulRestore), GlobalClass.dialogMode.mrOk, GlobalClass.getStringFromResources(R.string.lblRestore));
                        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                GlobalClass.quitApplication(DEConnectSetting.this);
                            }
                        });
                        alertDialog.show();
                    }
                    currentDBFile.setWritable(true);
                    backUpFile.setWritable(true);
                }
            }
        }
        else if (requestCode == 2501){
            // Wifi check. A valid ping shows the valid message. A failed ping with wifi off and
            // the flag unset shows the broken-connection error. Every other case shows the
            // not-valid message.
            WifiManager wifiManager = (WifiManager) MyCurActivity.getApplicationContext().getSystemService(WIFI_SERVICE);
            if(resultCode == Activity.RESULT_OK && data.getExtras().getBoolean("isPing", false)){
                GlobalClass.showMessage(R.string.IPIsValid_msg);
            }
            else if(resultCode == Activity.RESULT_OK && !data.getExtras().getBoolean("isPing", false) && !showWifiMessage && wifiManager != null && !wifiManager.isWifiEnabled()){
                GlobalClass.showErrorMessage(R.string.msgConnectionIsBroken);
            }
            else{
                GlobalClass.showMessage(R.string.IPIsNotValid_msg);
            }
        }
        else if (requestCode == 2502){
            // Internet check, the same as the wifi branch but using the mobile-data state from
            // mobileDataEnabled.
            boolean isMobileDataEnabled = mobileDataEnabled(MyCurActivity);
            if(resultCode == Activity.RESULT_OK && data.getExtras().getBoolean("isPing", false)){
                GlobalClass.showMessage(R.string.IPIsValid_msg);
            }
            else if(resultCode == Activity.RESULT_OK && !data.getExtras().getBoolean("isPing", false) && !showInternetMessage && !isMobileDataEnabled){
                GlobalClass.showMessage(R.string.msgConnectionIsBroken);
            }
            else{
                GlobalClass.showMessage(R.string.IPIsNotValid_msg);
            }
        }
        else if (requestCode == 2503){
            // The result of doPing. A positive byte shows the valid message, a negative one the
            // not-valid message, and 0 or a missing extra shows nothing.
            if(resultCode == Activity.RESULT_OK){
                Byte response = data.getByteExtra("CONNECTION_RESULT", (byte)0);
                if(response != 0)
                    GlobalClass.showMessage(response > 0 ? R.string.IPIsValid_msg : R.string.IPIsNotValid_msg);
            }
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the trimmed address to DialogPing; an empty field starts nothing. The result comes
     * back as request 2503.
     */
    private void doPing(HEditText hEditText){
        String ip = hEditText.getText(true);
        if(!ip.isEmpty()){
            Intent intent = new Intent(this, DialogPing.class);
            intent.putExtra("pingStr", ip);
            startActivityForResult(intent, 2503);
        }
    }

    /**
     * Reads the mobile-data switch by calling getMobileDataEnabled on ConnectivityManager through
     * reflection. Any failure, including the method being absent, leaves the result false.
     */
    private boolean mobileDataEnabled(Context context){
        boolean mobileDataEnabled = false; // Assume disabled
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean)method.invoke(cm);
        } catch (Exception e) {
            // Some problem accessible private API
        }
        return mobileDataEnabled;
    }

    /**
     * Saves the widgets and closes the screen. An empty company name is refused while the
     * logo/name option is checked. If the widgets fail validation, the screen stays open. If the
     * gallery option changed, a non-cancelable dialog must be accepted before closing.
     */
    public void btnSaveClick(View v) {
        if (cbCompanyLogoName != null && cbCompanyLogoName.isChecked() && etCompanyName.getText().toString().length() == 0) {
            GlobalClass.showMessage(R.string.msgEnterCompanyName, Toast.LENGTH_LONG);
            return;
        }
        // entity is marked updatable before the widgets are written into it, and the flag is
        // cleared once that succeeds.
        entity.updateAble = true;
        if (getComponentsValues(entity)) {
            entity.updateAble = false;
            // Settings are reloaded and the user's interface key is refreshed from them, so the
            // new key takes effect without restarting.
            GlobalClass.GetSoftwareSettings();
            GlobalClass.MyUserDef.UserInterFaceKey = GlobalClass.softwareSettings.getUserInterfaceKey();
            // The check is against the value captured when the screen was loaded; it is skipped in
            // modes where the checkbox was never looked up.
            if (chkShowArticlesWithNoImageInGallery != null && (firstValueOfShowArticlesWithNoImageInGallery != chkShowArticlesWithNoImageInGallery.isChecked())) {
                String msg = getString(R.string.msg_showing_images_with_no_image_changed_you_may_need_to_refetch_images);
                DialogOkCancel d = new DialogOkCancel(GlobalClass.getLastShowActivity(), GlobalClass.MessageType.mtInformation, msg, GlobalClass.dialogMode.mrOk, getResources().getString(R.string.title_dialog_confirm));
                d.setCancelable(false);
                d.setOnclick_accept(accept -> {
                    finish();
                });
                d.show();
            }
            else {
                finish();
            }
        }
    }


    /**
     * Asks for confirmation only when the confirm-exit setting is on, the screen is in insert mode
     * and isCheckSaveState reports true. Otherwise it closes at once.
     */
    public void btnCancelClick(View v)
    {
        if (GlobalClass.softwareSettings.getConfirmExit()!=null && GlobalClass.softwareSettings.getConfirmExit() && MyCurActivity.getAcurActivityMode() == GlobalClass.ActivityShowMode.aInsertMode && isCheckSaveState())
        {
            DialogOkCancel alertDialog = new DialogOkCancel(MyCurActivity, GlobalClass.MessageType.mtConfirm, getString(R.string.cancelConfirm_msg));
            alertDialog.show();
            alertDialog.setOnclick_accept(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
            return;
        }
        finish();
    }


    /**
     * Sends the guide list as a broadcast with action "QG" under the "QG_LIST" extra.
     */
    public void onShowQuickGuideList_click(View view) {
        Intent lcl = new Intent("QG");
        lcl.putParcelableArrayListExtra("QG_LIST", (ArrayList) BaseDB.getGuideEntityList());
        sendBroadcast(lcl);
    }

    /**
     * SetComponentsValues runs after super.onCreate, which is where the views must already have
     * been looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetComponentsValues(entity);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if(ibCompanyLogo != null) {
            if (ibCompanyLogo.getVisibility() == View.VISIBLE && imgPath != null && imgPath.length() > 0) {
                refreshCompanyLogo();
            }
        }
    }

    /**
     * Loads the logo file scaled to 90 by 90 and shows it on the logo button.
     */
    private void refreshCompanyLogo(){
        ibCompanyLogo.setImageBitmap(Utils.loadImageFileBySize(imgPath, 90,90));
    }

    /**
     * Element-wise copy, so changes to the result do not reach the array kept in the preview
     * button's tag.
     */
    private Integer[] getClone(Integer[] src) {
        Integer[] copy = new Integer[src.length];
        for (int i = 0; i < src.length; i++) {
            copy[i] = src[i];
        }
        return copy;
    }

    /**
     * Stores the default width and padding, read from dimension resources, as the tag of
     * btnPreview: index 0 is width and index 1 is padding.
     */
    private void fetchPreviewBtnDefaultDimens(HButton previewBtn) {
        Integer[] defaultDimens = new Integer[2];
        defaultDimens[0] = (int) getResources().getDimension(R.dimen.articleList_width);
        defaultDimens[1] = (int) getResources().getDimension(R.dimen.radioButton_padding);
        btnPreview.setTag(defaultDimens);
    }

    /**
     * Sample button and size pickers for the public mode; the button's tag holds the default
     * dimensions.
     */
    HButton btnPreview;
    HValuePicker pickerBtnHeight, pickerBtnWidth;
    private ImageButton ibCompanyLogo;
    private HEditText etCompanyName;
    private String companyName;

    /**
     * Hides a view by id and ignores ids that are not in the current layout.
     */
    private void goneView(int id) {
        View v = MyCurActivity.findViewById(id);
        if(v != null)
            v.setVisibility(View.GONE);
    }

    /**
     * Copies a file in 1 KB chunks, overwriting any existing output. It returns false on an
     * IOException, leaving whatever was already written, and always tries to close both streams.
     */
    private boolean CopyFile(File inputFile, File outputFile) {

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(inputFile);
            out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Returning false stops the activity from showing a panel menu.
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return false;
    }
}
