/*
 * Intent extra keys read by PrintOptionSettingActivity to choose its section.
 */
@file:JvmName("PrintOptionSettingActivityKt")

package ir.jalderia.distribution.print.setting

const val OPTION_TYPE_KEY = "option_type_key"
const val VIEW_TYPE_KEY = "view_type_key"
