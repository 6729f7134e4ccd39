/*
 * Gives read access to a prebuilt SQLite database of cities, categories and places. On first use
 * the database file is copied into the app's database directory, from a file on external storage
 * if one exists, or else from a bundled asset. Callers run createDataBase, then openDataBase,
 * which stores the handle in myDataBase; every query method reads through that shared handle and
 * closeDatabase releases it. Each query maps cursor rows onto CityModel or PlaceModel objects, and
 * any exception is printed and turned into a null result.
 */
package com.pridatec.gujaratholidays.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.pridatec.gujaratholidays.model.CityModel;
import com.pridatec.gujaratholidays.model.PlaceModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "GujaratTourism.db";

	/**
	 * These table and column names must match the schema inside the shipped database file, because
	 * onCreate builds no tables.
	 */
	private String TBL_PLACE = "place_table";
	private String TBL_CATEGORY = "category_table";
	private String TBL_CITY = "city_table";

	private String ID = "id";

	private String TBL_PLACE_NAME = "place_name";
	private String TBL_PLACE_CITY_ID_FK = "city_id_fk";
	private String TBL_PLACE_CAT_ID_FK = "cat_id_fk";
	private String TBL_PLACE_HISTORY = "history";
	private String TBL_PLACE_DESCRIPTION = "description";
	private String TBL_PLACE_LATITUDE = "latitude";
	private String TBL_PLACE_LONGITUDE = "longitude";
	private String TBL_PLACE_BY_ROAD = "by_road";
	private String TBL_PLACE_BY_RAIL = "by_rail";
	private String TBL_PLACE_BY_AIR = "by_air";
	private String TBL_PLACE_IMG_1 = "img_1";
	private String TBL_PLACE_IMG_2 = "img_2";
	private String TBL_PLACE_IMG_3 = "img_3";

	private String TBL_CATEGORY_NAME = "category_name";
	private String TBL_CATEGORY_IMG = "category_img";

	private String TBL_CITY_NAME = "city_name";
	private String TBL_CITY_ABOUT = "about";
	private String TBL_CITY_IMG = "city_img";
	private String TBL_CITY_PLACE_COUNT = "place_count";
	/**
	 * The city coordinate and travel columns have the same names as the place columns; each query
	 * picks the table explicitly.
	 */
	private String TBL_CITY_LATITUDE = "latitude";
	private String TBL_CITY_LONGITUDE = "longitude";
	private String TBL_CITY_BY_ROAD = "by_road";
	private String TBL_CITY_BY_RAIL = "by_rail";
	private String TBL_CITY_BY_AIR = "by_air";

	/**
	 * These fragments are joined into ORDER BY clauses, for example "city_name COLLATE NOCASE
	 * ASC".
	 */
	private String ASC = "ASC";
	private String DESC = "DESC";
	private String NOCASE = "NOCASE";
	private String COLLATE = "COLLATE";

	private final Context myContext;
	/**
	 * Set only by openDataBase and null until then, so a query called earlier throws inside its
	 * try block and returns null.
	 */
	private SQLiteDatabase myDataBase;

	private String TAG = getClass().getSimpleName();

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
	}

	/**
	 * Left empty because the schema and data come from the copied file, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Empty, so raising DATABASE_VERSION changes no tables, and createDataBase keeps an existing
	 * file instead of copying a newer one.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public SQLiteDatabase getDb() {
		return myDataBase;
	}

	/**
	 * Copies the database only when no file exists at the app's database path, so a later call
	 * leaves the first copy in place.
	 */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// Opening through the helper creates the database directory and an empty file, so the
			// FileOutputStream in copyDataBase has a directory to write into; the copy then
			// overwrites that file.
			this.getReadableDatabase();

			try {
				copyDataBase();
			} catch (IOException e) {

				// The IOException becomes an unchecked Error, so callers that only catch the
				// declared IOException will not catch this failure.
				throw new Error("Error copying database");

			} finally {
				this.close();
			}
		}

	}

	/**
	 * Only tests whether a file exists at the path; any file there counts, whatever its contents.
	 */
	private boolean checkDataBase() {
		try {
			String myPath = myContext.getDatabasePath(DATABASE_NAME).getPath();
			File f = new File(myPath);

			if (f.exists()) {
				return true;
			} else {
				return false;
			}

		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		return false;

	}

	/**
	 * After this delete, checkDataBase returns false, so the next createDataBase copies the file
	 * again from external storage or the asset.
	 */
	public void fileDelete() {
		File f = myContext.getDatabasePath(DATABASE_NAME);
		f.delete();
		Log.v("file funde", "file delete in sd card");
	}

	/**
	 * A GujaratHolidays/GujaratTourism.db file on external storage takes precedence over the asset
	 * bundled with the app.
	 */
	private void copyDataBase() throws IOException {
		/** Open the database file on the sd card if present */
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "GujaratHolidays"
				+ File.separator + DATABASE_NAME;

		InputStream myInput = null;
		File f = new File(path);
		if (f.exists()) {
			Log.v("file funde", "file get in sd card");
			myInput = new FileInputStream(path);
		} else {
			Log.v("file funde", "file no in sd card");

			// No database file on the sd card, use the bundled asset
			myInput = myContext.getAssets().open(DATABASE_NAME);
		}

		// Target path of the app's database
		String outFileName = myContext.getDatabasePath(DATABASE_NAME).getPath();
		OutputStream myOutput = null;
		try {
			myOutput = new FileOutputStream(outFileName);
			// Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} finally {
			// Close the streams
			if (myOutput != null) {
				myOutput.close();
			}
			// The input is closed after the output in the same finally block, so both streams are
			// released even if the write fails.
			myInput.close();
		}

	}

	/**
	 * Opens the file read-write straight from its path instead of through getWritableDatabase, so
	 * onCreate and onUpgrade never run for this handle.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {
		String myPath = myContext.getDatabasePath(DATABASE_NAME).getPath();
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

		return myDataBase;
	}

	/**
	 * Needs a prior openDataBase, since myDataBase is otherwise null; releaseMemory asks SQLite to
	 * free memory it is not using.
	 */
	public void closeDatabase() {
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
	}

	/**
	 * Returns null, not an empty list, when the table has no rows or the query fails.
	 */
	public ArrayList<CityModel> getCityList() {
		Cursor cur = null;
		ArrayList<CityModel> cityModelList = null;
		CityModel cityModel = null;

		try {

			String[] columns_city = new String[] { TBL_CITY_NAME,
					TBL_CITY_PLACE_COUNT, TBL_CITY_IMG, ID };

			// NOCASE makes "anand" sort before "Bhuj", where plain byte order would put the
			// capital B first.
			String orderBy = TBL_CITY_NAME + " " + COLLATE + " " + NOCASE + " "
					+ ASC;
			cur = myDataBase.query(TBL_CITY, columns_city, null, null, null,
					null, orderBy);

			if (cur != null) {

				if (cur.getCount() > 0) {
					cityModelList = new ArrayList<CityModel>();
					// The cursor starts before the first row, so it must be moved there before the
					// do-while reads it.
					cur.moveToFirst();
					do {
						cityModel = new CityModel();

						cityModel
								.setCityId(cur.getInt(cur.getColumnIndex(ID)));
						cityModel.setCityImage(cur.getString(cur
								.getColumnIndex(TBL_CITY_IMG)));
						cityModel.setCityName(cur.getString(cur
								.getColumnIndex(TBL_CITY_NAME)));
						cityModel.setNoOfPlaces(cur.getInt(cur
								.getColumnIndex(TBL_CITY_PLACE_COUNT)));

						cityModelList.add(cityModel);
					} while (cur.moveToNext());

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			cityModelList = null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return cityModelList;
	}

	/**
	 * Returns an empty CityModel, not null, when no row has this id; null comes back only after an
	 * exception.
	 */
	public CityModel getSelectedCity(int city_id) {
		Cursor cur = null;
		CityModel cityModel1 = null;

		try {

			// The int id is concatenated straight into the clause, so it needs no quoting; the
			// DESC order matters only if several rows share the id.
			String whereClause = ID + "=" + city_id;
			String orderBy = TBL_CITY_NAME + " " + COLLATE + " " + NOCASE + " "
					+ DESC;
			cur = myDataBase.query(TBL_CITY, new String[] { "*" }, whereClause,
					null, null, null, orderBy);
			cityModel1 = new CityModel();
			if (cur != null) {

				if (cur.getCount() > 0) {

					cur.moveToFirst();

					cityModel1
							.setCityId(cur.getInt(cur.getColumnIndex(ID)));
					cityModel1.setCityImage(cur.getString(cur
							.getColumnIndex(TBL_CITY_IMG)));
					cityModel1.setCityAbout(cur.getString(cur
							.getColumnIndex(TBL_CITY_ABOUT)));
					cityModel1.setCityName(cur.getString(cur
							.getColumnIndex(TBL_CITY_NAME)));
					// Logs the raw coordinate strings before they are stored on the model.
					Log.v("data ",cur.getString(cur.getColumnIndex(TBL_CITY_LATITUDE))+ "    "+cur.getString(cur.getColumnIndex(TBL_CITY_LONGITUDE)));
					cityModel1.setCityLatitude(cur.getString(cur
							.getColumnIndex(TBL_CITY_LATITUDE)));
					cityModel1.setCityLongitude(cur.getString(cur
							.getColumnIndex(TBL_CITY_LONGITUDE)));
					cityModel1.setCityBy_road(cur.getString(cur
							.getColumnIndex(TBL_CITY_BY_ROAD)));
					cityModel1.setCityBy_rail(cur.getString(cur
							.getColumnIndex(TBL_CITY_BY_RAIL)));
					cityModel1.setCityBy_air(cur.getString(cur
							.getColumnIndex(TBL_CITY_BY_AIR)));

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			cityModel1 = null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return cityModel1;
	}

	/**
	 * Returns null both when no category has this id and when the query fails, so callers cannot
	 * tell the two apart.
	 */
	public String getSelectedCategoryName(int cat_id) {
		Cursor cur = null;
		String categoryName = null;
		try {

			String whereClause = ID + "=" + cat_id;

			cur = myDataBase.query(TBL_CATEGORY,
					new String[] { TBL_CATEGORY_NAME }, whereClause, null,
					null, null, null);

			if (cur != null) {

				if (cur.getCount() > 0) {

					cur.moveToFirst();
					categoryName = cur.getString(cur
							.getColumnIndex(TBL_CATEGORY_NAME));

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			categoryName = null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return categoryName;
	}

	/**
	 * Selects only the columns a list row needs, filtered by the city foreign key; with no ORDER
	 * BY, the order is whatever SQLite returns.
	 */
	public ArrayList<PlaceModel> getPlaceList(int city_id) {
		Cursor cur = null;
		ArrayList<PlaceModel> placeModelList = null;
		PlaceModel placeModel = null;

		try {

			String[] columns_place = new String[] { ID, TBL_PLACE_NAME,
					TBL_PLACE_CAT_ID_FK, TBL_PLACE_IMG_1 };

			String whereClause = TBL_PLACE_CITY_ID_FK + "=" + city_id;

			cur = myDataBase.query(TBL_PLACE, columns_place, whereClause, null,
					null, null, null);

			if (cur != null) {

				if (cur.getCount() > 0) {
					cur.moveToFirst();
					// As in getCityList, a city with no places gives null rather than an empty
					// list.
					placeModelList = new ArrayList<PlaceModel>();

					do {
						placeModel = new PlaceModel();

						placeModel.setPlaceId(cur.getInt(cur
								.getColumnIndex(ID)));
						placeModel.setPlaceImg_1(cur.getString(cur
								.getColumnIndex(TBL_PLACE_IMG_1)));
						placeModel.setPlaceName(cur.getString(cur
								.getColumnIndex(TBL_PLACE_NAME)));
						placeModel.setPlaceCatId_fk(cur.getInt(cur
								.getColumnIndex(TBL_PLACE_CAT_ID_FK)));

						placeModelList.add(placeModel);
					} while (cur.moveToNext());

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			placeModelList = null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return placeModelList;
	}

	/**
	 * Unlike getSelectedCity, this returns null when no place has the id, because the model is
	 * created only once a row is found.
	 */
	public PlaceModel getSelectedPlaceDetail(int place_id) {
		Cursor cur = null;
		PlaceModel placeModel1 = null;

		try {

			String whereClause = ID + "=" + place_id;

			cur = myDataBase.query(TBL_PLACE, new String[] { "*" }, whereClause,
					null, null, null, null);

			if (cur != null) {

				if (cur.getCount() > 0) {
					cur.moveToFirst();

					placeModel1 = new PlaceModel();
					// Logs the requested id and the id actually read, at error level, to compare
					// the two.
					Log.e("Place Id\t", "" + place_id);
					Log.e("Place \t", "" + cur.getInt(cur.getColumnIndex(ID)));

					placeModel1.setPlaceId(cur.getInt(cur
							.getColumnIndex(ID)));
					placeModel1.setPlaceBy_air(cur.getString(cur
							.getColumnIndex(TBL_PLACE_BY_AIR)));
					placeModel1.setPlaceBy_rail(cur.getString(cur
							.getColumnIndex(TBL_PLACE_BY_RAIL)));
					placeModel1.setPlaceBy_road(cur.getString(cur
							.getColumnIndex(TBL_PLACE_BY_ROAD)));
					placeModel1.setPlaceDescription(cur.getString(cur
							.getColumnIndex(TBL_PLACE_DESCRIPTION)));
					placeModel1.setPlaceHistory(cur.getString(cur
							.getColumnIndex(TBL_PLACE_HISTORY)));
					placeModel1.setPlaceImg_1(cur.getString(cur
							.getColumnIndex(TBL_PLACE_IMG_1)));
					placeModel1.setPlaceImg_2(cur.getString(cur
							.getColumnIndex(TBL_PLACE_IMG_2)));
					placeModel1.setPlaceImg_3(cur.getString(cur
							.getColumnIndex(TBL_PLACE_IMG_3)));
					placeModel1.setPlaceLatitude(cur.getString(cur
							.getColumnIndex(TBL_PLACE_LATITUDE)));
					placeModel1.setPlaceLongitude(cur.getString(cur
							.getColumnIndex(TBL_PLACE_LONGITUDE)));
					placeModel1.setPlaceName(cur.getString(cur
							.getColumnIndex(TBL_PLACE_NAME)));
					placeModel1.setPlaceCatId_fk(cur.getInt(cur
							.getColumnIndex(TBL_PLACE_CAT_ID_FK)));
					placeModel1.setPlaceCityId_fk(cur.getInt(cur
							.getColumnIndex(TBL_PLACE_CITY_ID_FK)));

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			placeModel1 = null;
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return placeModel1;
	}
}
