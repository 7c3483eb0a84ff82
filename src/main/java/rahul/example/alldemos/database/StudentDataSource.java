/*
 * Stores student names in a SQLite table named students with columns _id and student_name. The
 * database field is set only by open(), so open() must run before any insert, delete or query, and
 * close() releases the helper. Rows are turned into Students objects by cursorToComment.
 */
package rahul.example.alldemos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class StudentDataSource {

	// Database fields
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * Column order matters: cursorToComment reads _id at index 0 and student_name at index 1.
	 */
	private String[] allColumns = { "_id", "student_name" };

	public StudentDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public Students createComment(String comment) {
		ContentValues values = new ContentValues();
		values.put("student_name", comment);
		// The returned row id is used to read the stored row back.
		long insertId = database.insert("students", null,
				values);
		Cursor cursor = database.query("students",
				allColumns, "_id = " + insertId, null,
				null, null, null);
		cursor.moveToFirst();
		Students newComment = cursorToComment(cursor);
		cursor.close();
		return newComment;
	}

	public void deleteStudent(Students comment) {
		long id = comment.getId();
		System.out.println("Student deleted with id: " + id);
		database.delete("students",
				"_id = " + id, null);
	}

	public List<Students> getAllStudents() {
		List<Students> comments = new ArrayList<Students>();

		Cursor cursor = database.query("students",
				allColumns, null, null, null, null, null);

		// On an empty table moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Students comment = cursorToComment(cursor);
			comments.add(comment);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		return comments;
	}

	private Students cursorToComment(Cursor cursor) {
		Students comment = new Students();
		comment.setId(cursor.getLong(0));
		comment.setName(cursor.getString(1));
		return comment;
	}

}
