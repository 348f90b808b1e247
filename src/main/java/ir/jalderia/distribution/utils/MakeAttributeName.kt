/*
 * Builds a display name for an attribute by walking up its parent chain in the attribute table and
 * joining every name found with " / ".
 */
package ir.jalderia.distribution.utils

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB

class MakeAttributeName {
    operator fun invoke(attrId :Long) : String{

        // The recursive query starts at attrId and adds each row's parent_id. UNION drops repeated
        // ids, so a cycle ends. An id with no matching row gives an empty string.
        val sql = " with recursive  name_tree(id) AS ( values" +
                "(" +attrId + ")" +
                " union select parent_id from attribute, name_tree " +
                " where attribute.server_id = name_tree.id ) " +
                "select name from attribute where attribute.server_id in name_tree"

        val cursor = DB.db.rawQuery(sql,arrayOf<String>())
        val attrsString = StringBuilder()
        while (cursor.moveToNext()){
            if (attrsString.isNotEmpty())
                attrsString.append(" / ")
            attrsString.append(cursor.getString(0))

        }
        cursor.close()
        return attrsString.toString()
    }
}
