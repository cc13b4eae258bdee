/*
 * ORMLite table BulletinGroup whose only column, id, is its primary key and is also Gson's key id.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BulletinGroup")
public class BulletinGroup {

    @DatabaseField(id = true)
    @SerializedName("id")
    private int id;
}
