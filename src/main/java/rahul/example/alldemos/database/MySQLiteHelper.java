/*
 * Owns the SQLite file for students. SQLiteOpenHelper calls onCreate on the first open and
 * onUpgrade when DATABASE_VERSION is higher than the stored version.
 */
package rahul.example.alldemos.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "students.db";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_CREATE = "create table students ("
			+ "_id integer primary key autoincrement, "
			+ "student_name text not null);";

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and rebuilds it empty, so stored rows are lost.
		db.execSQL("drop table if exists students");
		onCreate(db);
	}
}
