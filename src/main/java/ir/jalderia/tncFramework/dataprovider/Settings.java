/*
 * Reads and writes application settings kept as name/value rows through BaseDB.tncSettingsDao,
 * matched by item name and, for all but a few server connection names, by the current company id.
 * Static helpers look a key up through the shared GlobalClass.softwareSettings instance and
 * convert the text to boolean, int or double with fixed defaults, so feature and permission flags
 * read as false, and numbers as -1, when no row exists. Instances switch between two modes with
 * updateAble: while it is true, the per-setting getters query the database and saveEntity writes;
 * while it is false, those getters return the fields filled by the last loadSettingFromDB and
 * saveEntity does nothing. Callers therefore take a snapshot with loadSettingFromDB, or raise
 * updateAble around a write, as setBooleanValue and the gallery and top-sheet setters do.
 */
package ir.jalderia.tncFramework.dataprovider;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class Settings implements Serializable
{
	/**
	 * Key under which doGpsVisitorStuff stores its result in the Android shared preferences; it is
	 * not a database item name.
	 */
	public final static String DO_GPS_VISITOR_STUFF_KEY = "DO_GPS_VISITOR_STUFF_KEY";
	/**
	 * Database item name for the catalog expansion flag, used by both getShowArticlesExpanded and
	 * setShowArticlesExpanded so they address the same row.
	 */
	public final static String SHOW_ARTICLES_EXPANDED_IN_CATALOG_KEY = "showArticlesExpandedByDefaultInCatalog";
	/**
	 * Java serialization writes the non-static, non-transient fields below, including updateAble,
	 * so a deserialized copy keeps the cached snapshot and the mode it was in.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Item names that getEntity matches on name alone, without the company filter, so the first
	 * row with such a name is used whatever its company; any other name is matched on both name
	 * and company id.
	 */
	private static final String[] serverInfoSettings = {"Userinterfacekey", "Portno", "Serverip", "Serverno", "Connecttype"};
	/**
	 * Mode switch read by every per-setting getter and by saveEntity: true means getters query the
	 * database and saveEntity writes, false means getters return the snapshot fields and
	 * saveEntity returns without writing. It starts false, and loadSettingFromDB and the
	 * self-gating setters set it back to false when they finish.
	 */
	public boolean updateAble = false;
	/**
	 * Snapshot fields filled by loadSettingFromDB; until that runs, the object-typed ones are null
	 * and the primitive ones hold Java defaults, and snapshot-mode getters return them as they
	 * are.
	 */
	private Integer connectType;
	private String serverIp;
	private Integer portNo;
	private String internetServerIp;
	private Integer internetPortNo;
	private Integer smsType;
	private Integer orderType;
	private Integer showArticleType;
	private Boolean isUserLogin;
	private String deviceIP;
	private Integer serverNo;
	private Integer deviceConnectType;
	private Integer deviceType;
	private String pinCode;
	private String transferRate;
	private Integer transferType;
	private Integer receiveTransferType;
	private Boolean confirmExit;
	private Boolean activeReshaper;
	private Integer invoiceShowStyleType;
	private String newPassword;
	private String oldPassword;
	private Integer themeSelectorId;
	private String selectFileDialogPath;
	private String userInterfaceKey;
	private Integer obversion;
	private Integer invoiceStructure;
	private Boolean insertAfterSave;
	private Boolean loadInvoicePrice;
	private Integer[] btnDimenOffset;
	private Integer galleryArticleAddingMode;
	private boolean useBarcodeReader;
	private boolean showOnlyAvailableArticles;
	private boolean showPricePlusLevy;
	private boolean showCompanyLogoName;
	private String companyName;
	private String companyLogoPath;
	private String pickerRefreshRate;
	private boolean isRefreshRate;
	private int priceTypeLocation;
	private boolean settingPrinterPreFactor;

	private String articleOrderKey;
	/**
	 * Initializers give these two a snapshot value before any load, false and true, which match
	 * the database defaults of their getters.
	 */
	private boolean showArticlesWithNoImageInGallery = false;
	private boolean showArticlesExpandedByDefaultInCatalog = true;

	/**
	 * Like the other static flag helpers, this goes through getBooleanValue, so a missing row or a
	 * missing shared settings instance gives false.
	 */
	public static boolean isPercentageDiscountAffected()
	{
		return getBooleanValue("DBPnlOrderDarsadTakhfif");
	}

	public static boolean isLinearDiscountEffected()
	{
		return getBooleanValue("DBPnlOrderPriceTakhfif");
	}

	/**
	 * Looks the key up through the shared instance's getEntity rather than getItemValue, so the
	 * result comes from the database whatever that instance's updateAble is. Null or empty keys, a
	 * null GlobalClass.softwareSettings and a missing row all give null; the company filter
	 * applies unless the key is one of serverInfoSettings.
	 */
	public static String getValue(String key)
	{
		if (key == null || key.isEmpty())
			return null;
		if (GlobalClass.softwareSettings != null)
		{
			TNCSettings tncSettings = GlobalClass.softwareSettings.getEntity(key, true);
			if (tncSettings != null)
				return tncSettings.getItemvalue();
		}
		return null;
	}

	/**
	 * Numeric text counts as true only when it equals 1, so "1" gives true and "0" or "2" give
	 * false; text that is not an integer goes to Boolean.parseBoolean, which accepts "true" in any
	 * letter case and treats everything else as false. A missing value becomes "0", hence false.
	 */
	public static Boolean getBooleanValue(String key)
	{
		String value = getValue(key);
		if (value == null)
			value = "0";
		try
		{
			return Integer.parseInt(value) == 1;
		}
		catch (NumberFormatException e)
		{
			return Boolean.parseBoolean(value);
		}
	}

	/**
	 * Writes through a throwaway instance whose updateAble is raised only for this call, so the
	 * row is stored without touching any existing snapshot. The text "null" is stored as a null
	 * item value by saveEntity.
	 */
	public static void setBooleanValue(String key, String value)
	{
		Settings settings = new Settings();
		settings.updateAble = true;
		settings.saveEntity(key, value);
		settings.updateAble = false;
	}

	/**
	 * A missing row gives -1; stored text must be a decimal integer, because Integer.parseInt
	 * throws NumberFormatException otherwise.
	 */
	public static int getIntValue(String key)
	{
		String value = getValue(key);
		if (value == null)
			value = "-1";
		return Integer.parseInt(value);
	}

	/**
	 * Same -1 default as getIntValue; the text is parsed with Double.parseDouble, so "2.5" gives
	 * 2.5 and non-numeric text throws.
	 */
	public static double getDoubleValue(String key)
	{
		String value = getValue(key);
		if (value == null)
			value = "-1";
		return Double.parseDouble(value);
	}

	public static boolean isDiscountEditable()
	{
		return getBooleanValue("IsKitChangeTakhfif");
	}

	/**
	 * Takes a snapshot: updateAble is raised first so each getter below queries the database
	 * instead of returning its own field, and lowered last so later reads are served from the
	 * fields. Each assignment runs its own query. If a getter throws, for example on non-numeric
	 * text, the method exits with updateAble still true and the fields after that point keep their
	 * earlier values. getSelectFileDialogPath may create folders while this runs.
	 */
	public void loadSettingFromDB()
	{
		updateAble = true;
		connectType = getConnectType();
		serverIp = getServerIp();
		portNo = getPortNo();
		internetServerIp = getInternetServerIp();
		internetPortNo = getInternetPortNo();
		smsType = getSmsType();
		orderType = getOrderType();
		showArticleType = getShowArticleType();
		isUserLogin = getIsUserLogin();
		deviceIP = getDeviceIP();
		serverNo = getServerNo();
		deviceConnectType = getDeviceConnectType();
		deviceType = getDeviceType();
		pinCode = getPinCode();
		transferRate = getTransferRate();
		transferType = getTransferType();
		receiveTransferType = getReceiveTransferType();
		confirmExit = getConfirmExit();
		activeReshaper = getActiveReshaper();
		invoiceShowStyleType = getInvoiceShowStyleType();
		newPassword = getNewPassword();
		oldPassword = getOldPassword();
		themeSelectorId = getThemeSelectorId();
		selectFileDialogPath = getSelectFileDialogPath();
		userInterfaceKey = getUserInterfaceKey();
		obversion = getObversion();
		invoiceStructure = getInvoiceStructure();
		insertAfterSave = getInsertAfterSave();
		btnDimenOffset = getBtnDimensionsOffset();
		galleryArticleAddingMode = getGalleryArticleAddingMode();
		loadInvoicePrice = getLoadInvoicePrice();
		useBarcodeReader = getUseBarcodeReader();
		showOnlyAvailableArticles = getShowOnlyAvailableArticles();
		showPricePlusLevy = getShowPricePlusLevy();
		showCompanyLogoName = getShowCompanyLogoName();
		companyName = getCompanyName();
		companyLogoPath = getCompanyLogoPath();
		priceTypeLocation = getPriceTypeLocation();
		settingPrinterPreFactor = getSettingPrinterPreFactor();
		articleOrderKey = getArticleOrderKey();
		pickerRefreshRate = getPickerRefreshRate();
		isRefreshRate = isRefreshRate();
		showArticlesWithNoImageInGallery = getShowArticlesWithNoImageInGallery();
		showArticlesExpandedByDefaultInCatalog = getShowArticlesExpanded();
		updateAble = false;
	}

	/**
	 * Unlike most boolean getters here, a missing row yields true; parseBoolean makes any text
	 * other than "true", ignoring case, false.
	 */
	public boolean getShowArticlesExpanded()
	{
		if (!updateAble)
			return showArticlesExpandedByDefaultInCatalog;
		String value = getItemValue(SHOW_ARTICLES_EXPANDED_IN_CATALOG_KEY);
		if (value != null)
			return Boolean.parseBoolean(value);
		return true;
	}

	/**
	 * Persists only while updateAble is true, like every setter that relies on saveEntity alone,
	 * and leaves the snapshot field unchanged until the next loadSettingFromDB.
	 */
	public void setShowArticlesExpanded(boolean show)
	{
		saveEntity(SHOW_ARTICLES_EXPANDED_IN_CATALOG_KEY, String.valueOf(show));
	}

	/**
	 * Returns null in snapshot mode, so helpers built on it, such as getBoolean, fall back to
	 * their defaults there. In database mode it gives the first matching row's item value, which
	 * may itself be null.
	 */
	private String getItemValue(String itemName)
	{
		if (!updateAble)
			return null;
		TNCSettings tncSettings = getEntity(itemName, true);
		if (tncSettings == null)
			return null;
		else
			return tncSettings.getItemvalue();
	}

	/**
	 * With returnNullIfNotExist false, a missing row is replaced by a new, not yet stored
	 * TNCSettings built from the item name and the current company id, which saveEntity then
	 * writes. With several matches the first in query order is used. itemName must not be null,
	 * since it is compared with equals.
	 */
	private TNCSettings getEntity(String itemName, boolean returnNullIfNotExist)
	{
		boolean exists = false;
		// A linear scan over the five server-info names decides whether the company filter
		// applies.
		for (String s : serverInfoSettings)
		{
			if (itemName.equals(s))
			{
				// server info settings are not filtered by company
				exists = true;
				break;
			}
		}
		List<TNCSettings> tncSettingses;
		if (exists)
			tncSettingses = BaseDB.tncSettingsDao.queryBuilder().
					where(TNCSettingsDao.Properties.Itemname.eq(itemName)).list();
		else
			tncSettingses = BaseDB.tncSettingsDao.queryBuilder().
					where(TNCSettingsDao.Properties.Itemname.eq(itemName),
							TNCSettingsDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)).list();
		// A null result list is handled the same way as an empty one.
		if (tncSettingses == null || tncSettingses.isEmpty())
		{
			if (returnNullIfNotExist)
				return null;
			else
				return new TNCSettings(null, null, itemName, null, (int) GlobalClass.MyUserDef.companyId);
		}
		return tncSettingses.get(0);
	}

	/**
	 * Nothing happens unless updateAble is true. The setters pass String.valueOf of their
	 * argument, which turns a null object into the text "null"; that text is turned back into a
	 * real null so the row stores no value. The row is fetched or created by getEntity and then
	 * written with insertOrReplace.
	 */
	private void saveEntity(String itemName, String value)
	{
		if (!updateAble)
			return;
		if (value.equals("null"))
			value = null;
		TNCSettings tncSettings = getEntity(itemName, false);
		tncSettings.setItemvalue(value);
		BaseDB.tncSettingsDao.insertOrReplace(tncSettings);
	}

	/**
	 * Pattern shared by the typed getters: snapshot mode returns the field, database mode parses
	 * the stored text and substitutes a default, here 0, when no row or value exists. Stored text
	 * must be a decimal integer for Integer.valueOf.
	 */
	public Integer getConnectType()
	{
		if (!updateAble)
			return connectType;
		String value = getItemValue("Connecttype");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setConnectType(Integer connectType)
	{
		saveEntity("Connecttype", String.valueOf(connectType));
	}

	/**
	 * A missing value becomes an empty string rather than null; Serverip is a server-info name, so
	 * it is read without the company filter.
	 */
	public String getServerIp()
	{
		if (!updateAble)
			return serverIp;
		String value = getItemValue("Serverip");
		return (value == null ? "" : value);
	}

	public void setServerIp(String serverIp)
	{
		saveEntity("Serverip", serverIp);
	}

	/**
	 * Null and blank values, such as "  ", both give port 5000; any other text must parse as an
	 * integer.
	 */
	public Integer getPortNo()
	{
		if (!updateAble)
			return portNo;
		String value = getItemValue("Portno");
		if (value == null || value.trim().equalsIgnoreCase(""))
			value = "5000";
		return Integer.valueOf(value);
	}

	public void setPortNo(Integer portNo)
	{
		saveEntity("Portno", String.valueOf(portNo));
	}

	/**
	 * Not gated by updateAble: it reads the current user's company id directly and casts it to
	 * int, the same id getEntity filters on.
	 */
	public int getCompanyId()
	{
		return (int) GlobalClass.MyUserDef.companyId;
	}

	/**
	 * InternetServerip is not in serverInfoSettings, so unlike the Serverip address it is stored
	 * and read per company.
	 */
	public String getInternetServerIp()
	{
		if (!updateAble)
			return internetServerIp;
		String value = getItemValue("InternetServerip");
		if (value != null)
			return value;
		else
			return "";
	}

	public void setInternetServerIp(String internetServerIp)
	{
		saveEntity("InternetServerip", String.valueOf(internetServerIp));
	}

	/**
	 * Same 5000 default as getPortNo, but stored per company because InternetPortno is not a
	 * server-info name.
	 */
	public Integer getInternetPortNo()
	{
		if (!updateAble)
			return internetPortNo;
		String value = getItemValue("InternetPortno");
		if (value == null || value.trim().equalsIgnoreCase(""))
			value = "5000";
		return Integer.valueOf(value);
	}

	public void setInternetPortNo(Integer internetPortNo)
	{
		saveEntity("InternetPortno", String.valueOf(internetPortNo));
	}

	public Integer getSmsType()
	{
		if (!updateAble)
			return smsType;
		String value = getItemValue("Smstype");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setSmsType(Integer smsType)
	{
		saveEntity("Smstype", String.valueOf(smsType));
	}

	/**
	 * With no stored row the default depends on the running application: 0 when BaseDB.appNo
	 * equals GlobalClass.HO_INV_ORDER or GlobalClass.SP_INV_ORDER, 1 for any other value.
	 */
	public Integer getOrderType()
	{
		if (!updateAble)
			return orderType;
		String value = getItemValue("Ordertype");
		if (value != null)
			return Integer.valueOf(value);
		else
			return (BaseDB.appNo == GlobalClass.HO_INV_ORDER || BaseDB.appNo == GlobalClass.SP_INV_ORDER ? 0 : 1);
	}

	public void setOrderType(Integer orderType)
	{
		saveEntity("Ordertype", String.valueOf(orderType));
	}

	public Integer getShowArticleType()
	{
		if (!updateAble)
			return showArticleType;
		String value = getItemValue("Showarticletype");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setShowArticleType(Integer showArticleType)
	{
		saveEntity("Showarticletype", String.valueOf(showArticleType));
	}

	/**
	 * Boolean.valueOf is true only for "true" ignoring case, so a stored "1" reads as false here,
	 * unlike the static getBooleanValue.
	 */
	public Boolean getIsUserLogin()
	{
		if (!updateAble)
			return isUserLogin;
		String value = getItemValue("Isuserlogin");
		if (value != null)
			return Boolean.valueOf(value);
		else
			return false;
	}

	public void setIsUserLogin(Boolean isUserLogin)
	{
		saveEntity("Isuserlogin", String.valueOf(isUserLogin));
	}

	public String getDeviceIP()
	{
		if (!updateAble)
			return deviceIP;
		String value = getItemValue("DeviceiP");
		if (value != null)
			return value;
		else
			return "";
	}

	public void setDeviceIP(String deviceIP)
	{
		saveEntity("DeviceiP", String.valueOf(deviceIP));
	}

	/**
	 * Serverno is a server-info name, so it is read and saved without the company filter.
	 */
	public Integer getServerNo()
	{
		if (!updateAble)
			return serverNo;
		String value = getItemValue("Serverno");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setServerNo(Integer serverNo)
	{
		saveEntity("Serverno", String.valueOf(serverNo));
	}

	public Integer getDeviceConnectType()
	{
		if (!updateAble)
			return deviceConnectType;
		String value = getItemValue("Deviceconnecttype");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setDeviceConnectType(Integer deviceConnectType)
	{
		saveEntity("Deviceconnecttype", String.valueOf(deviceConnectType));
	}

	public Integer getDeviceType()
	{
		if (!updateAble)
			return deviceType;
		String value = getItemValue("Devicetype");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setDeviceType(Integer deviceType)
	{
		saveEntity("Devicetype", String.valueOf(deviceType));
	}

	public String getPinCode()
	{
		if (!updateAble)
			return pinCode;
		String value = getItemValue("Pincode");
		if (value != null)
			return value;
		else
			return "";
	}

	public void setPinCode(String pinCode)
	{
		saveEntity("Pincode", String.valueOf(pinCode));
	}

	public String getTransferRate()
	{
		if (!updateAble)
			return transferRate;
		String value = getItemValue("Transferrate");
		if (value != null)
			return value;
		else
			return "";
	}

	public void setTransferRate(String transferRate)
	{
		saveEntity("Transferrate", String.valueOf(transferRate));
	}

	public Integer getTransferType()
	{
		if (!updateAble)
			return transferType;
		String value = getItemValue("Transfertype");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setTransferType(Integer transferType)
	{
		saveEntity("Transfertype", String.valueOf(transferType));
	}

	public Integer getReceiveTransferType()
	{
		if (!updateAble)
			return receiveTransferType;
		String value = getItemValue("ReceiveTransferType");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setReceiveTransferType(Integer receiveTransferType)
	{
		saveEntity("ReceiveTransferType", String.valueOf(receiveTransferType));
	}

	public Boolean getConfirmExit()
	{
		if (!updateAble)
			return confirmExit;
		String value = getItemValue("Confirmexit");
		if (value != null)
			return Boolean.valueOf(value);
		else
			return false;
	}

	public void setConfirmExit(Boolean confirmExit)
	{
		saveEntity("Confirmexit", String.valueOf(confirmExit));
	}

	public Boolean getActiveReshaper()
	{
		if (!updateAble)
			return activeReshaper;
		String value = getItemValue("activereshaper");
		if (value != null)
			return Boolean.valueOf(value);
		else
			return false;
	}

	public void setActiveReshaper(Boolean activeReshaper)
	{
		saveEntity("activereshaper", String.valueOf(activeReshaper));
	}

	/**
	 * Falls back to 1, not 0, when no row exists.
	 */
	public Integer getInvoiceShowStyleType()
	{
		if (!updateAble)
			return invoiceShowStyleType;
		String value = getItemValue("Invoiceshowstyletype");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 1;
	}

	public void setInvoiceShowStyleType(Integer invoiceShowStyleType)
	{
		saveEntity("Invoiceshowstyletype", String.valueOf(invoiceShowStyleType));
	}

	public String getNewPassword()
	{
		if (!updateAble)
			return newPassword;
		String value = getItemValue("Newpassword");
		if (value != null)
			return value;
		else
			return "";
	}

	public void setNewPassword(String newPassword)
	{
		saveEntity("Newpassword", String.valueOf(newPassword));
	}

	public String getOldPassword()
	{
		if (!updateAble)
			return oldPassword;
		String value = getItemValue("Oldpassword");
		if (value != null)
			return value;
		else
			return "";
	}

	public void setOldPassword(String oldPassword)
	{
		saveEntity("Oldpassword", String.valueOf(oldPassword));
	}

	/**
	 * A stored value wins; otherwise the theme comes from the current main subsystem, for example
	 * sysReminder gives the ordinal of SoftwareStyle.stReminder and any unlisted subsystem gives
	 * stHoloo. The result is an enum ordinal, so reordering the SoftwareStyle constants changes
	 * which theme both stored and default ids select.
	 */
	public Integer getThemeSelectorId()
	{
		if (!updateAble)
			return themeSelectorId;

		int themeIndex;
		String value = getItemValue("Themeselectorid");
		if (value != null)
			return Integer.valueOf(value);

		switch (GlobalClass.MyUserDef.mainSubSys)
		{
			case sysSpadPortable:
			case sysSpadDashBord:
			case sysHoloo:
				themeIndex = GlobalClass.SoftwareStyle.stWhite.ordinal();
				break;
			case sysReminder:
				themeIndex = GlobalClass.SoftwareStyle.stReminder.ordinal();
				break;
			case sysHolooPishKhan:
				themeIndex = GlobalClass.SoftwareStyle.stAndroid.ordinal();
				break;
			default:
				themeIndex = GlobalClass.SoftwareStyle.stHoloo.ordinal();
				break;
		}
		return themeIndex;
	}

	public void setThemeSelectorId(Integer themeSelectorId)
	{
		saveEntity("Themeselectorid", String.valueOf(themeSelectorId));
	}

	/**
	 * Snapshot mode passes the cached path through getDefaultPath, which may append and create the
	 * catalog folder on each read; database mode returns a non-blank stored path as it is and
	 * builds the default from GlobalClass.getDefaultDirectory only when the value is null or
	 * blank.
	 */
	public String getSelectFileDialogPath()
	{
		if (!updateAble)
			return getDefaultPath(selectFileDialogPath, false);
		String value = getItemValue("Selectfiledialogpath");
		if (value == null || value.trim().equalsIgnoreCase(""))
			return getDefaultPath(GlobalClass.getDefaultDirectory().getAbsolutePath(), false);
		else return value;
	}

	/**
	 * The saving mode of getDefaultPath only adds a trailing separator, so the stored path has no
	 * catalog folder unless the caller's path already had one.
	 */
	public void setSelectFileDialogPath(String selectFileDialogPath)
	{
		saveEntity("Selectfiledialogpath", getDefaultPath(selectFileDialogPath, true));
	}

	/**
	 * For reads, with a catalog name set, it appends the mainSubSys name and the catalog name as
	 * folders unless the path already contains that pair, then creates the folder. Example:
	 * "/data/files" with sysHoloo and catalog "Cat" gives sysName "sysHoloo/Cat/", creates
	 * "/data/files/sysHoloo/Cat" and returns "/data/files/sysHoloo/Cat/"; passing that result back
	 * finds sysName already present and keeps it. Both modes end the path with File.separator.
	 */
	private String getDefaultPath(String path, boolean isSaving)
	{
		if (!isSaving &&
				GlobalClass.MyUserDef.catalogName != null && !GlobalClass.MyUserDef.catalogName.isEmpty())
		{
			String sysName = "";
			if (GlobalClass.MyUserDef.mainSubSys != null && !GlobalClass.MyUserDef.mainSubSys.name().isEmpty())
			{
				sysName = GlobalClass.MyUserDef.mainSubSys.name() + File.separator;
			}
			if (GlobalClass.MyUserDef.catalogName != null && !GlobalClass.MyUserDef.catalogName.isEmpty())
			{
				sysName += (GlobalClass.MyUserDef.catalogName + File.separator);
			}

			File directory = new File(path);
			if (!path.contains(sysName))
				directory = new File(path, sysName);
			// mkdirs also creates any missing parent folders along the path.
			if (!directory.exists())
				directory.mkdirs();
			// getAbsolutePath drops the trailing separator that sysName carried, which the check
			// below puts back.
			path = directory.getAbsolutePath();
		}
		if (!path.endsWith(File.separator))
			path += File.separator;
		return path;
	}

	/**
	 * A server-info name, read without the company filter; null or blank text falls back to a
	 * fixed four-character default.
	 */
	public String getUserInterfaceKey()
	{
		if (!updateAble)
			return userInterfaceKey;
		String value = getItemValue("Userinterfacekey");
		if (value == null || value.trim().equalsIgnoreCase(""))
			value = "0000";
		return value;
	}

	public void setUserInterfaceKey(String userInterfaceKey)
	{
		saveEntity("Userinterfacekey", String.valueOf(userInterfaceKey));
	}

	/**
	 * Reads the "Dbversion" item; this class reads it but has no setter for it.
	 */
	public Integer getObversion()
	{
		if (!updateAble)
			return obversion;
		String value = getItemValue("Dbversion");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public Integer getInvoiceStructure()
	{
		if (!updateAble)
			return invoiceStructure;
		String value = getItemValue("invoiceStructure");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setInvoiceStructure(Integer invoiceStructure)
	{
		saveEntity("invoiceStructure", String.valueOf(invoiceStructure));
	}

	public Boolean getInsertAfterSave()
	{
		if (!updateAble)
			return insertAfterSave;
		String value = getItemValue("insertAfterSave");
		if (value != null)
			return Boolean.valueOf(value);
		else
			return false;
	}

	public void setInsertAfterSave(Boolean insertAfterSave)
	{
		saveEntity("insertAfterSave", String.valueOf(insertAfterSave));
	}

	/**
	 * Defaults to true when no row exists, unlike most boolean getters here.
	 */
	public Boolean getLoadInvoicePrice()
	{
		if (!updateAble)
			return loadInvoicePrice;
		String value = getItemValue("loadInvoicePrice");
		if (value != null)
			return Boolean.valueOf(value);
		else
			return true;
	}

	public void setLoadInvoicePrice(Boolean loadInvoicePrice)
	{
		saveEntity("loadInvoicePrice", String.valueOf(loadInvoicePrice));
	}

	/**
	 * Snapshot mode hands out a copy of the cached array, so a caller changing the result leaves
	 * the snapshot intact. The stored form is two integers joined by x, as written by
	 * setBtnDimensionsOffset: "12x-4" splits into {12, -4}. No row gives null.
	 */
	public Integer[] getBtnDimensionsOffset()
	{
		if (!updateAble)
		{
			if (btnDimenOffset != null)
			{
				Integer[] array = new Integer[btnDimenOffset.length];
				System.arraycopy(btnDimenOffset, 0, array, 0, btnDimenOffset.length);
				return array;
			}
			else
				return null;
		}
		String value = getItemValue("sampleBtnDimenOffset");
		if (value != null)
		{
			String[] split = value.split("x");
			return new Integer[]{Integer.parseInt(split[0]), Integer.parseInt(split[1])};
		}
		else
			return null;
	}

	/**
	 * Only the first two elements are written, so the array must hold at least two.
	 */
	public void setBtnDimensionsOffset(Integer[] offset)
	{
		saveEntity("sampleBtnDimenOffset", offset[0] + "x" + offset[1]);
	}

	public Integer getGalleryArticleAddingMode()
	{
		if (!updateAble)
			return galleryArticleAddingMode;
		String value = getItemValue("galleryArticleAddingMode");
		if (value != null)
			return Integer.valueOf(value);
		else
			return 0;
	}

	public void setGalleryArticleAddingMode(Integer mode)
	{
		saveEntity("galleryArticleAddingMode", String.valueOf(mode));
	}

	/**
	 * Goes through getItemValue, so in snapshot mode it returns defaultValue; blank or missing
	 * text does the same. One-character text is read as a number, so "1" is true and "0" false,
	 * while longer text uses Boolean.valueOf, so "TRUE" is true and "yes" false. A single
	 * character that is not a digit makes Integer.parseInt throw.
	 */
	public Boolean getBoolean(String key, Boolean defaultValue)
	{
		String value = getItemValue(key);
		Boolean result = null;
		if (value != null)
		{
			value = value.trim();
			if (!value.isEmpty())
			{
				if (value.length() == 1)
					result = Integer.parseInt(value) == 1;
				else
					result = Boolean.valueOf(value);
			}
		}

		return result == null ? defaultValue : result;
	}

	public Boolean getUseBarcodeReader()
	{
		if (!updateAble)
			return useBarcodeReader;

		String value = getItemValue("useBarcodeReader");
		if (value != null)
			return Boolean.valueOf(value);
		else
			return false;
	}

	public void setUseBarcodeReader(Boolean useBarcodeReader)
	{
		saveEntity("useBarcodeReader", String.valueOf(useBarcodeReader));
	}

	public boolean getShowOnlyAvailableArticles()
	{
		if (!updateAble)
			return showOnlyAvailableArticles;
		String value = getItemValue("showOnlyAvailableArticles");
		if (value != null)
			return Boolean.parseBoolean(value);
		else
			return false;
	}

	public void setShowOnlyAvailableArticles(boolean showOnlyAvailableArticles)
	{
		saveEntity("showOnlyAvailableArticles", String.valueOf(showOnlyAvailableArticles));
	}

	public boolean getShowPricePlusLevy()
	{
		if (!updateAble)
			return showPricePlusLevy;
		String value = getItemValue("showPricePlusLevy");
		if (value != null)
			return Boolean.parseBoolean(value);
		else
			return false;
	}

	public void setShowPricePlusLevy(boolean showPriceLevy)
	{
		saveEntity("showPricePlusLevy", String.valueOf(showPriceLevy));
	}

	public boolean getShowCompanyLogoName()
	{
		if (!updateAble)
			return showCompanyLogoName;
		String value = getItemValue("showCompanyLogoName");
		if (value != null)
			return Boolean.parseBoolean(value);
		else
			return false;
	}

	public void setShowCompanyLogoName(boolean showCompanyLogoName)
	{
		saveEntity("showCompanyLogoName", String.valueOf(showCompanyLogoName));
	}

	public String getCompanyName()
	{
		if (!updateAble)
			return companyName;
		String value = getItemValue("companyName");
		if (value != null)
			return value;
		else
			return "";
	}

	public void setCompanyName(String companyName)
	{
		saveEntity("companyName", companyName);
	}

	public String getCompanyLogoPath()
	{
		if (!updateAble)
			return companyLogoPath;
		String value = getItemValue("companyLogoPath");
		if (value != null)
			return value;
		else
			return "";
	}

	public void setCompanyLogoPath(String companyLogoPath)
	{
		saveEntity("companyLogoPath", companyLogoPath);
	}

	public String getPickerRefreshRate()
	{
		if (!updateAble)
			return pickerRefreshRate;
		String value = getItemValue("pickerRefreshRate");
		if (value != null)
			return value;
		else
			return "";
	}

	public void setPickerRefreshRate(String pickerRefreshRate)
	{
		saveEntity("pickerRefreshRate", pickerRefreshRate);
	}

	public boolean isRefreshRate()
	{
		if (!updateAble)
			return isRefreshRate;
		String value = getItemValue("isRefreshRate");
		if (value != null)
			return Boolean.parseBoolean(value);
		else
			return false;
	}

	public void setRefreshRate(boolean refreshRate)
	{
		saveEntity("isRefreshRate", String.valueOf(refreshRate));
	}

	/**
	 * Parsed with Byte.parseByte, so stored values must lie in -128..127 or parsing throws; the
	 * byte is widened to the int result.
	 */
	public int getPriceTypeLocation()
	{
		if (!updateAble)
			return priceTypeLocation;
		String value = getItemValue("priceTypeLocation");
		if (value != null)
			return Byte.parseByte(value);
		else
			return 0;
	}

	public void setPriceTypeLocation(int priceTypeLocation)
	{
		saveEntity("priceTypeLocation", String.valueOf(priceTypeLocation));
	}

	/**
	 * Defaults to true when no row exists; the item name carries an "is" prefix that the method
	 * name lacks.
	 */
	public Boolean getSettingPrinterPreFactor()
	{
		if (!updateAble)
			return settingPrinterPreFactor;
		String value = getItemValue("isSettingPrinterPreFactor");
		if (value != null)
			return Boolean.valueOf(value);
		else
			return true;
	}

	public void setSettingPrinterPreFactor(Boolean settingPrinterPreFactor)
	{
		saveEntity("isSettingPrinterPreFactor", String.valueOf(settingPrinterPreFactor));
	}

	/**
	 * Only null falls back to the fixed default; an empty stored string is returned as it is.
	 */
	public String getArticleOrderKey()
	{
		if (!updateAble)
			return articleOrderKey;
		String value = getItemValue("articleOrderKey");
		return (value == null ? "0id" : value);
	}

	public void setArticleOrderKey(String articleOrderKey)
	{
		saveEntity("articleOrderKey", articleOrderKey);
	}

	/**
	 * Reads the item "showImagesWithNoImageInGallery", the same name that
	 * setShowArticlesWithNoImageInGalleryEnabled writes.
	 */
	public Boolean getShowArticlesWithNoImageInGallery()
	{
		if (!updateAble)
			return showArticlesWithNoImageInGallery;
		String value = getItemValue("showImagesWithNoImageInGallery");
		if (value != null)
			return Boolean.parseBoolean(value);
		else
			return false;
	}

	public void setShowArticlesWithNoImageInGalleryEnabled(Boolean isEnabled)
	{
		saveEntity("showImagesWithNoImageInGallery", String.valueOf(isEnabled));
	}

	/**
	 * Raises updateAble just for this write and then lowers it, so the instance ends in snapshot
	 * mode even if it was in database mode before. There is no snapshot field for this item; the
	 * getter below reads the database each time.
	 */
	public void setGalleryExistingArticlesFiltering(boolean newState)
	{
		updateAble = true;
		saveEntity("GalleryFilterExistingArticles", String.valueOf(newState));
		updateAble = false;
	}

	/**
	 * Uses the static getValue, so it reads through GlobalClass.softwareSettings rather than this
	 * instance and ignores updateAble; a missing row gives false through parseBoolean(null).
	 */
	public boolean getGalleryFilterExistingArticles()
	{
		String value = getValue("GalleryFilterExistingArticles");
		return Boolean.parseBoolean(value);
	}

	public void setGalleryContainingImageFileFiltering(boolean newState)
	{
		updateAble = true;
		saveEntity("GalleryFilterContainingImageFile", String.valueOf(newState));
		updateAble = false;
	}

	/**
	 * Same lookup path as getGalleryFilterExistingArticles; a missing row reads as false.
	 */
	public boolean getGalleryFilterContainingImageFile()
	{
		String value = getValue("GalleryFilterContainingImageFile");
		return Boolean.parseBoolean(value);
	}

	/**
	 * A missing row means visible: null returns true, while any stored text other than "true",
	 * ignoring case, hides the layout.
	 */
	public boolean getTopSheetLayoutVisibility()
	{
		String value = getValue("topSheetLayoutVisibility");
		if(value == null)
			return true;
		return Boolean.parseBoolean(value);
	}

	/**
	 * Same raise, write, lower sequence as the gallery filter setters, with the same effect on
	 * this instance's mode.
	 */
	public void setTopSheetLayoutVisibility(boolean newState)
	{
		updateAble = true;
		saveEntity("topSheetLayoutVisibility", String.valueOf(newState));
		updateAble = false;
	}

	public enum TaxKeys
	{
		IsVatFactureMaliyat_K, IsVatFactureAvarez_K, IsVatFactureMaliyat_F, IsVatFactureAvarez_F, IsCalcVat, IsCalcVat_J, Darsad_Maliyat, Darsad_Avarez
	}

	/**
	 * دریافت پراکنده اقلام هدیه و فروش در فاکتور
	 *
	 * @return آیا این امکان مجاز هست یا نه؟
	 */
	public static boolean isGift()
	{
		return getBooleanValue("IsGiftKit");
	}

	/**
	 * Returns the middleman code only when doGpsVisitorStuff reports visitor mode, otherwise an
	 * empty string; a missing code also leaves it empty. Calling it rewrites the shared-preference
	 * flag as a side effect of doGpsVisitorStuff.
	 */
	public static String getUserPartyCode()
	{
		boolean isVisitor = doGpsVisitorStuff();
		String partyCode = "";
		if (isVisitor)
		{
			String middleManCode = getMiddleManCode();
			if (middleManCode != null)
				partyCode += middleManCode;
		}
		return partyCode;
	}

	/**
	 * Reads the transfer type through the shared instance's getter, which returns its snapshot
	 * field unless that instance is in database mode; transfer type 0 counts as online.
	 */
	public static boolean isOnline()
	{
		return GlobalClass.softwareSettings.getTransferType() == 0;
	}

	/**
	 * فعال بودن گرفتن و ذخیره مختصات جغرافیایی
	 *
	 * @return وضعیت فعال بودن گرفتن و ذخیره مختصات جغرافیایی
	 */
	public static boolean isGpsAvailable()
	{
		return getBooleanValue("IsGetGps");
	}

	/**
	 * دریافت گزارش باردهی ویزیتور توسط کاربر مدیر
	 *
	 * @return ‌آیا این کاربر مدیر ویزیتور هست یا نه؟
	 */
	public static boolean isGpsAdmin()
	{
		return getBooleanValue("IsadminGps");
	}

	/**
	 * Visitor mode means GPS enabled and user not a GPS admin: IsGetGps set with IsadminGps unset
	 * gives true, and a GPS admin gives false. Each call stores the result in shared preferences
	 * under DO_GPS_VISITOR_STUFF_KEY with apply, which writes asynchronously, and skips the store
	 * when no preferences object is set.
	 */
	public static boolean doGpsVisitorStuff()
	{
		boolean doStuff = isGpsAvailable() && !isGpsAdmin();
		if (GlobalClass.sharedpreferences != null)
		{
			GlobalClass.sharedpreferences.edit().putBoolean(DO_GPS_VISITOR_STUFF_KEY, doStuff).apply();
		}
		return doStuff;
	}

	public static boolean invoiceAccessByGpsReportOption()
	{
		return getBooleanValue("accessInvoiceByGpsReport");
	}

	/**
	 * Gives -1 when custom printing is off; when it is on but the row is missing, getIntValue also
	 * gives -1, so both cases produce the same result.
	 */
	public static int getPrintConfigType()
	{
		if (!isCustomPrintEnabled())
			return -1;
		return getIntValue("ResPrintConfigType");
	}

	public static boolean isCustomPrintEnabled()
	{
		return getBooleanValue("ResHasCutomPrint");
	}

	public static boolean showInvoicePayment()
	{
		return getBooleanValue("showInvoicePayment");
	}

	public static boolean isEditBuyFactureEnabled()
	{
		return getBooleanValue("isEditBuyFactureEnabled");
	}

	public static boolean isEditSaleFactureEnabled()
	{
		return getBooleanValue("isEditSaleFactureEnabled");
	}

	public static boolean isEditReturnFromSaleFactureEnabled()
	{
		return getBooleanValue("isEditReturnFromSaleFactureEnabled");
	}

	public static boolean isEditWastageFactureEnabled()
	{
		return getBooleanValue("isEditWastageFactureEnabled");
	}

	public static boolean isDeleteBuyFactureEnabled()
	{
		return getBooleanValue("isDeleteBuyFactureEnabled");
	}

	public static boolean isDeleteSaleFactureEnabled()
	{
		return getBooleanValue("isDeleteSaleFactureEnabled");
	}

	public static boolean isDeleteReturnFromSaleFactureEnabled()
	{
		return getBooleanValue("isDeleteReturnFromSaleFactureEnabled");
	}

	public static boolean isDeleteWastageFactureEnabled()
	{
		return getBooleanValue("isDeleteWastageFactureEnabled");
	}

	public static boolean isEditBuyOrderEnabled()
	{
		return getBooleanValue("isEditBuyOrderEnabled");
	}

	public static boolean isEditSaleOrderEnabled()
	{
		return getBooleanValue("isEditSaleOrderEnabled");
	}

	public static boolean isDeleteBuyOrderEnabled()
	{
		return getBooleanValue("isDeleteBuyOrderEnabled");
	}

	public static boolean isDeleteSaleOrderEnabled()
	{
		return getBooleanValue("isDeleteSaleOrderEnabled");
	}

	public static boolean isUseExist2Only()
	{
		return getBooleanValue("UseExist2Only");
	}

	public static boolean isMoienReportAllowed()
	{
		return getBooleanValue("allowPartyMoein");
	}

	public static boolean isSendPartyAllowed()
	{
		return getBooleanValue("allowSendParty");
	}

	public static boolean isPartyCheckInfoAllowed()
	{
		return getBooleanValue("allowShowPartyChequeInfo");
	}

	public static boolean isPartyCheckRemainAllowed()
	{
		return getBooleanValue("allowPartyChequeReamin");
	}

	public static boolean isPartyRemainAllowed()
	{
		return getBooleanValue("allowPartyRemain");
	}

	public static boolean allowAddParty()
	{
		return getBooleanValue("allowAddParty");
	}

	public static boolean editUserParty()
	{
		return getBooleanValue("editMyParty");
	}

	public static boolean canSearchInvoice()
	{
		return getBooleanValue("searchInvoice");
	}

	public static boolean canChangePrice()
	{
		return getBooleanValue("Ischangprice");
	}

	public static boolean isNegativeInvoiceAllowed()
	{
		return getBooleanValue("allowNegativeFact");
	}

	public static boolean visitorDiscountNotAllowed()
	{
		return getBooleanValue("NotAllowShowTakhfifVisitor");
	}

	/**
	 * Hiding the sale price takes precedence: with NotShowSellPrice set the result is false
	 * whatever IsKitPriceType holds.
	 */
	public static boolean isKitPriceType()
	{
		return !getBooleanValue("NotShowSellPrice") && getBooleanValue("IsKitPriceType");
	}

	/**
	 * Raw stored text, or null when the row or the shared settings instance is missing.
	 */
	public static String getSecondUnitName()
	{
		return getValue("SETArticleExist2");
	}

	public static boolean isCalcExistInReqEnabled()
	{
		return getBooleanValue("CalcExistInReq");
	}

	public static boolean isAllowReceiveArticleEnabled()
	{
		return getBooleanValue("allowRecieveArticle");
	}

	public static boolean isDueDateEnabled()
	{
		return getBooleanValue("IsModdatTasvieh");
	}

	public static boolean isPartyGroupEnabled()
	{
		return getBooleanValue("IsPartyGroup");
	}

	public static boolean isFreeCodeForCustomerEnabled()
	{
		return getBooleanValue("FreeCodeForCustomer");
	}

	public static boolean isBedCustomerMoienTafsiliEnabled()
	{
		return getBooleanValue("M_BedCustomerMoienTaf");
	}

	public static boolean isBesCustomerMoienTafsiliEnabled()
	{
		return getBooleanValue("M_BesCustomerMoienTaf");
	}

	/**
	 * Gives -1 when no row exists, otherwise the stored integer.
	 */
	public static int getPartyMaxCode()
	{
		return getIntValue("aPartyMaxCode");
	}

	public static boolean isAllowShowArticleStockEnabled()
	{
		return getBooleanValue("allowShowArticleStock");
	}

	public static boolean isCreditAlarmEnabled()
	{
		return getBooleanValue("IsAlarmEtebar");
	}

	/**
	 * Null when missing; getUserPartyCode turns that into an empty string.
	 */
	public static String getMiddleManCode()
	{
		return getValue("MiddleManCode");
	}

	public static boolean isUseUnitEnabled()
	{
		return getBooleanValue("IsUseUnit");
	}

	public static boolean isKitShoesEnabled()
	{
		return getBooleanValue("isKitShoes");
	}

	public static boolean isCalcByUnitEnabled()
	{
		return getBooleanValue("IsCalcByUnit");
	}

	public static boolean isCheckArticleCountEnabled()
	{
		return getBooleanValue("IsCheckArticleCount");
	}

	public static boolean isNegativeInReqEnabled()
	{
		return getBooleanValue("NegativeInReq");
	}

	public static boolean isPriceEditableBySaleAndOrderSale()
	{
		return getBooleanValue("PriceChangeByUserSell");
	}

	public static boolean isPriceEditableByBuyAndOrderBuy()
	{
		return getBooleanValue("PriceChangeByUserBuy");
	}

	public static boolean isPriceEditableByReturnFromSale()
	{
		return getBooleanValue("PriceChangeByUserRetSell");
	}

	/**
	 * Gives -1 when no row exists, otherwise the stored integer.
	 */
	public static int wastagePriceType()
	{
		return getIntValue("WastagePriceType");
	}

	public static boolean isAllowReceiveCalcInfoEnabled()
	{
		return getBooleanValue("allowRecieveCalcInfo");
	}

	public static boolean isArticleTaxEnabled()
	{
		return getBooleanValue("ArticleHasTax");
	}

	public static boolean isPartyPriceEnabled()
	{
		return getBooleanValue("IsPartyPrice");
	}

	public static boolean isUnitSellPriceEnabled()
	{
		return getBooleanValue("IsUnitSellPrice");
	}

	public static boolean isSaveInvoiceBlackListEnabled()
	{
		return getBooleanValue("SaveFactListSiah");
	}

	/**
	 * تنظیم 'گرد کردن تخفیف متناسب در رستوران'
	 *
	 * @return آیا این تنظیم انجام شده است یا نه؟
	 */
	public static boolean shouldRoundResDiscount()
	{
		return getBooleanValue("Res_RoundTakhfif");
	}

	public static boolean isKitCarpet()
	{
		return getBooleanValue("isKitCarpet");
	}

	public static boolean isAllowShowRejectedInvoiceEnabled()
	{
		return getBooleanValue("allowRejectInvoiceView");
	}

	/**
	 * Builds the item name by appending n, so n = 3 reads "atrTitle3"; n is not range-checked, and
	 * a missing attribute gives null.
	 */
	public static String getArticleAttribute(int n)
	{
		return getValue("atrTitle" + n);
	}

	public static boolean isNotShowBuyPrice()
	{
		return getBooleanValue("NotshowBuyPrice");
	}

	/**
	 * مدت زمان رزرو منقضی شده
	 *
	 * @return زمان رزرو منقضی شده
	 */
	public static String getResExpireReservePeriod()
	{
		// Returned as the stored text, or null when missing; no parsing happens here.
		return getValue("SetExpireTime");
	}

	public static boolean isNotShowSalePrice()
	{
		return getBooleanValue("NotShowSellPrice");
	}

	public static boolean isMiddlemanCommissionHidden()
	{
		return getBooleanValue("NotShowPursant");
	}

	public static boolean negativeVarietyInvoiceAllowed()
	{
		return getBooleanValue("Negative_OfSath");
	}

	public static boolean isForcedUseAttr()
	{
		return getBooleanValue("CShowMsgNotBalancePoshak");
	}

	public static boolean isUseAttrSalePrice()
	{
		return getBooleanValue("UseArticlePricePoshak");
	}

	public static boolean isUseAttrDiscount()
	{
		return getBooleanValue("UseArticleTakhfifPoshak");
	}

	public static boolean notAllowInvoiceWhenAttrPriceOutOfRange()
	{
		return getBooleanValue("MinMaxArtPricePoshak");
	}

	public static boolean notAllowInvoiceWhenArticlePriceOutOfRange()
	{
		return getBooleanValue("MinMaxArtPrice");
	}

	public static boolean isChangeCommissionEnable()
	{
		return getBooleanValue("CanChangeCommission");
	}

	public static boolean cannotManualRecordVisit()
	{
		return getBooleanValue("cannotManualRecordVisit");
	}

	// ##########################################################################
	// ##########################################################################
	// ####################################################### Visual Kadr Facade
	public static boolean isOnlineFactureEnabled()
	{
		// A missing row reads as disabled, since getBooleanValue gives false.
		return getBooleanValue("isOnlineFactureEnable");
	}

	public static boolean isSelectPartyEnabled()
	{
		return getBooleanValue("isSelectPartyEnabled");
	}

	// ###################################################### Visual Kadr Facade
	// ###########################################################################
	// ###########################################################################

	// ######################################################### Res FactureView

	/**
	 * نوع فاکتور (رستورانی/مغازه‌ای)
	 */
	public static int resFactureType()
	{
		// Gives -1 when no row exists, otherwise the stored integer.
		return getIntValue("resFactureType");
	}

	public static boolean isTakeawayEnabled()
	{
		return getBooleanValue("isTakeawayEnabled");
	}

	/**
	 * کد تفضیلی پیش‌فرض طرف حساب فاکتور
	 *
	 * @return کد تفضیلی
	 */
	public static String getResDefaultPartyCode()
	{
		return getValue("resDefaultPartyCode");
	}

	/**
	 * دریافت پراکنده اقلام هدیه و فروش در فاکتور
	 *
	 * @return آیا این امکان مجاز هست یا نه؟
	 */
	public static Boolean isGiftEnabled()
	{
		// Reads the isGiftEnabled item, separate from the IsGiftKit item behind isGift, and
		// returns the boxed Boolean from getBooleanValue.
		return getBooleanValue("isGiftEnabled");
	}

	// ######################################################### Res FactureView
	// ###########################################################################

	// ##################################################################################
	// ################################################################################## Res
	// ################################################################################## Main
	// ##################################################################################

	/**
	 * دسترسی کاربر به مشاهده و انجام امکانات دکمه ویرایش
	 */
	public static boolean hasResEditAccess()
	{
		// A missing row denies access, because getBooleanValue gives false.
		return getBooleanValue("RmDroidEditFactorAccess");
	}

	/**
	 * دسترسی کاربر به مشاهده و انجام امکانات دکمه تسویه
	 */
	public static boolean hasResSettleAccess()
	{
		return getBooleanValue("RmDroidTasviehFactorAccess");
	}

	// ################################################################################## Res
	// ################################################################################## Main
	// ##################################################################################
	// ##################################################################################

	/**
	 * @return آیا تخفیف گارسونی محاسبه شود یا نه؟!
	 */
	public static boolean isGarconDiscountEnabled()
	{
		return getBooleanValue("isGarconDiscountEnabled");
	}

	public static boolean isForceToPay()
	{
		// Each of the two payment flags reads its own item; this method does not combine them with
		// isForceToPayOnlyPos.
		return getBooleanValue("isForcePayment");
	}

	public static boolean isForceToPayOnlyPos()
	{
		return getBooleanValue("isPaymentJustWithPos");
	}

	// ################################################################################## Res
	// ################################################################################## Printer
	// ##################################################################################

	/**
	 * دسترسی کاربر به مشاهده و انجام امکانات دکمه تغییر پرینت
	 */
	public static boolean hasChangePrintAccess()
	{
		return getBooleanValue("hasChangePrintAccess");
	}

	// ################################################################################## Res
	// ################################################################################## Printer
	// ##################################################################################
	// ##################################################################################

	// ##################################################################################
	// ################################################################################## Receipt
	// ##################################################################################

	/**
	 * دسترسی کاربر به مشاهده و انجام امکانات دکمه پرداخت
	 */
	public static boolean hasPayAccess()
	{
		return getBooleanValue("hasPayAccess");
	}

	public static boolean hasReceiptAccess()
	{
		// A missing row denies receipt access, as with the other access checks.
		return getBooleanValue("hasReceiptAccess");
	}

	// ################################################################################## Receipt
	// ################################################################################## Receipt
	// ##################################################################################
	// ##################################################################################

	// ##################################################################################
	// ##################################################### Res Add Article To Invoice Activity

	public static boolean isAutoFewCartonEnabled()
	{
		return getBooleanValue("isAutoFewCartonEnabled");
	}

	public static boolean isCollector()
	{
		return getBooleanValue("isCollector");
	}

	// ##################################################################################
	// ##################################################### Res Add Article To Invoice Activity
	// ##################################################################################
	// ##################################################################################

	public static boolean hasCostIncomeAccess()
	{
		// A missing row denies access to cost and income features.
		return getBooleanValue("hasCostIncomeAccess");
	}

	/**
	 * @return value of the MExistForOneArtTitr setting, or null if it is not available
	 */
	public static String mExistForOneArtTitr()
	{
		return getValue("MExistForOneArtTitr");
	}

	// Settlement (sanad) date window: whether a past date may be entered, how many days before
	// and after today are allowed, and a fixed from/to range.
	public static boolean isEnterPriorDateEnabled()
	{
		return getBooleanValue("EnterPriorDate");
	}

	public static boolean isSanadBeforeEnabled()
	{
		return getBooleanValue("InsSanadBefore");
	}

	public static String getSanadTimeInsertValueBefore()
	{
		// The day count is returned as stored text, null when missing, and is not parsed here.
		return getValue("InsSanadBeforeNum");
	}

	public static boolean isSanadAfterEnabled()
	{
		return getBooleanValue("InsSanadAfter");
	}

	public static String getSanadTimeInsertValueAfter()
	{
		return getValue("InsSanadAfterNum");
	}

	public static boolean isSanadBetweenEnabled()
	{
		return getBooleanValue("InsSanadBetween");
	}

	public static String getStartDateInSettlement()
	{
		// Start and end of the fixed range are returned as stored text, null when missing.
		return getValue("InsSanadStartDate");
	}

	public static String getEndDateInSettlement()
	{
		return getValue("InsSanadEndDate");
	}
}
