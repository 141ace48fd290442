/*
 * Gives read and update access to the story table of a database that ships as an asset file.
 * createDataBase runs first and copies the asset into the app's database folder when no file is
 * there. After that, each fetch method opens its own read-write handle with openDataBase, reads
 * rows of the master table into StoryMOdel objects and closes everything again. UpdateFavorite
 * writes the favorite column through the same handle, and fetchAllfavorites selects the rows where
 * that column is '1'.
 */
package com.welsatra.lovestory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Uses a prebuilt SQLite file shipped in assets, copied once to the database path of DB_NAME and opened
 * directly. onCreate and onUpgrade are empty because the schema comes from the asset. Raising the
 * version does not recopy it.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private String TAG = this.getClass().getSimpleName();
    private Context myContext;
    private SQLiteDatabase myDataBase;

    /**
     * The fetch methods list these columns in this order and read cursor indexes 0 to 7 in the
     * same order, so id is index 0 and favorite is index 7. Reordering a projection means changing
     * the index reads too.
     */
    private static String KEY_ID = "id";
    private static String KEY_TITLE = "title";
    private static String KEY_DETAILS = "details";
    private static String KEY_SUB_DETAILS1 = "sub_details1";
    private static String KEY_SUB_DETAILS2 = "sub_details2";
    private static String KEY_LOCATION = "location";
    private static String KEY_IMAGE = "image";
    private static String KEY_FAVORITE = "favorite";
    private static final String DATABASE_TABLE_MASTER = "master";


    public DataBaseHelper(Context context) {
        // The database file name comes from the DB_NAME string resource, which also names the
        // asset to copy.
        super(context, context.getResources().getString(R.string.DB_NAME), null, 1);
        this.myContext = context;
    }


    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        // getReadableDatabase makes the helper create an empty database file and its folder at
        // that path, and close releases it. copyDataBase can then open the path and overwrite it
        // with the asset's bytes.
        if (dbExist == false) {
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException becomes an unchecked Error, so callers that catch IOException
                // from this method will not see a failed copy.
                throw new Error("Error copying database");
            }
        }
    }


    private boolean checkDataBase() {
        try {
            String myPath = myContext.getDatabasePath(myContext.getString(R.string.DB_NAME)).getPath();
            File file = new File(myPath);
            // Only the file's presence is tested, so a file left by an earlier run, even an empty
            // one, counts as existing and is never recopied.
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return false;
    }


    // Copies database from local assets-folder to the just created empty database in the
// system folder, from where it can be accessed and handled.
// This is done by transferring bytestream.
    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(myContext.getString(R.string.DB_NAME));

        // Path to the just created empty db
        String outFileName = myContext.getDatabasePath(myContext.getString(R.string.DB_NAME)).getPath();

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the asset, which ends the loop. Writing only length bytes
        // keeps stale buffer content out of the last chunk.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = myContext.getDatabasePath(myContext.getString(R.string.DB_NAME)).getPath();
        // The database is opened directly rather than through the helper, so this handle is
        // separate from the one getReadableDatabase manages; close below shuts both.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // myDataBase is null until openDataBase has run, hence the check.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<StoryMOdel> fetchAllStories() {

        openDataBase();
        // With no selection this returns every row of master. An empty table gives an empty list,
        // because moveToFirst then returns false.
        Cursor cursor = myDataBase.query(DATABASE_TABLE_MASTER, new String[]{
                KEY_ID, KEY_TITLE, KEY_DETAILS, KEY_SUB_DETAILS1, KEY_SUB_DETAILS2, KEY_LOCATION, KEY_IMAGE, KEY_FAVORITE
        }, null, null, null, null, null);

        ArrayList<StoryMOdel> _myList = new ArrayList<StoryMOdel>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                StoryMOdel masterModel = new StoryMOdel();
                masterModel.setId(cursor.getInt(0));
                masterModel.setTitle(cursor.getString(1));
                masterModel.setDetails(cursor.getString(2));
                masterModel.setSubdetails1(cursor.getString(3));
                masterModel.setSubdetails2(cursor.getString(4));
                masterModel.setLocation(cursor.getString(5));
                masterModel.setImage(cursor.getString(6));
                masterModel.setIsfavorite(cursor.getString(7));
                _myList.add(masterModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        this.close();
        return _myList;
    }

    public ArrayList<StoryMOdel> fetchAllfavorites() {

        openDataBase();
        // The favorite column is compared with the text '1', so rows holding any other value, or
        // null, are left out.
        Cursor cursor = myDataBase.query(DATABASE_TABLE_MASTER, new String[]{
                KEY_ID, KEY_TITLE, KEY_DETAILS, KEY_SUB_DETAILS1, KEY_SUB_DETAILS2, KEY_LOCATION, KEY_IMAGE, KEY_FAVORITE
        }, KEY_FAVORITE + "='1'", null, null, null, null);

        ArrayList<StoryMOdel> _myList = new ArrayList<StoryMOdel>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                StoryMOdel masterModel = new StoryMOdel();
                masterModel.setId(cursor.getInt(0));
                masterModel.setTitle(cursor.getString(1));
                masterModel.setDetails(cursor.getString(2));
                masterModel.setSubdetails1(cursor.getString(3));
                masterModel.setSubdetails2(cursor.getString(4));
                masterModel.setLocation(cursor.getString(5));
                masterModel.setImage(cursor.getString(6));
                masterModel.setIsfavorite(cursor.getString(7));

                _myList.add(masterModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        this.close();
        return _myList;
    }

    public StoryMOdel fetchStoryByid(int id) {

        openDataBase();
        StoryMOdel masterModel = new StoryMOdel();

        // The id is joined into the selection text. When no row matches, the method returns the
        // new StoryMOdel with none of its setters called.
        Cursor cursor = myDataBase.query(DATABASE_TABLE_MASTER, new String[]{
                KEY_ID, KEY_TITLE, KEY_DETAILS, KEY_SUB_DETAILS1, KEY_SUB_DETAILS2, KEY_LOCATION, KEY_IMAGE, KEY_FAVORITE
        }, KEY_ID + "=" + id, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            masterModel.setId(cursor.getInt(0));
            masterModel.setTitle(cursor.getString(1));
            masterModel.setDetails(cursor.getString(2));
            masterModel.setSubdetails1(cursor.getString(3));
            masterModel.setSubdetails2(cursor.getString(4));
            masterModel.setLocation(cursor.getString(5));
            masterModel.setImage(cursor.getString(6));
            masterModel.setIsfavorite(cursor.getString(7));

        }

        cursor.close();
        // Each fetch closes myDataBase and the helper before returning, so the next fetch reopens
        // it.
        this.close();
        return masterModel;
    }

    public void UpdateFavorite(int id, String isFavorite) {
        Log.i(TAG, "Inserting record...");
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_FAVORITE, isFavorite);
        // This writes through myDataBase without opening it, so it relies on openDataBase having
        // run with no close since, and every fetch above ends with close. Passing "1" for id 3
        // makes that row appear in fetchAllfavorites.
        myDataBase.update(DATABASE_TABLE_MASTER, initialValues, KEY_ID + "="+id, null);
    }
}
