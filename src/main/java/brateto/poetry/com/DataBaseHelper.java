package brateto.poetry.com;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The database ships in assets and is copied into the databases folder. The helper is used mainly
 * to detect version changes.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 4;
    private static String DB_PATH = "/data/data/brateto.poetry.com/databases/";
    private static String DB_NAME = "BrateToPoetry.db";
    private static boolean NeedToUpgradeDataBase = false;

    private String updateString1;
    private String updateString2;

    private SQLiteDatabase myDataBase;

    private Context myContext;

    /**
     * Constructor Takes and keeps a reference of the passed myContext in order
     * to access to the application assets and resources.
     *
     * @param context
     */
    public DataBaseHelper(Context context) {
        // Raising DATABASE_VERSION triggers onUpgrade on the next open, which makes createDataBase
        // replace the file.
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Tables come from the copied asset, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         * Do nothing here
         */
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only sets a flag. The file is deleted later in createDataBase, outside this open. The
        // flag is static, so it is shared by all instances.
        NeedToUpgradeDataBase = true;
    }

    private void deleteOldDataBase() {
        File OldFile = new File(DB_PATH + DB_NAME);
        if (OldFile.exists())
            OldFile.delete();
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     * */
    public void createDataBase() {
        boolean IsDatabaseExist = (new File(DB_PATH + DB_NAME)).exists();

        if (IsDatabaseExist) {
            // Opening runs onUpgrade when the stored version is lower, so this must come before
            // the flag is checked.
            getWritableDatabase();
            if (NeedToUpgradeDataBase) {
                //delete old dataBase
                deleteOldDataBase();
                NeedToUpgradeDataBase = false;
            }
        }

        // Checked again because the file may just have been deleted.
        IsDatabaseExist = (new File(DB_PATH + DB_NAME)).exists();
        if (!IsDatabaseExist) {
            // Creates the databases folder and file so the FileOutputStream below has a path to
            // write to.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // Turns the checked exception into an unchecked Error, which ends the caller.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transfering bytestream.
     *
     * @throws IOException
     */
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() {
        // Open the database
        String myPath = DB_PATH + DB_NAME;
        // A separate handle from the helper's own. closeDataBase closes this one.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);

    }

    public void closeDataBase() {
        myDataBase.close();
    }

    public Cursor getAll() {
        return myDataBase.rawQuery("SELECT * FROM mPoetry", null);
    }

    public Cursor getHistory() {
        return myDataBase.rawQuery("select * from mHistory order by _id desc",
                null);
    }

    public Cursor getCategory(int type) {
        String mQueryString = "select * from mPoetry where category=" + type;
        return myDataBase.rawQuery(mQueryString, null);
    }

    public Cursor getCategorySearch(int category, String query) {
        String mQueryString = "select * from (select * from mPoetry where title like ?"
                + " OR content like ?"
                + ") where category="
                + category;
        // A query of "abc" becomes "%abc%" and is bound to both title and content. A % or _ in the
        // query also acts as a wildcard.
        String pattern = "%" + query + "%";
        return myDataBase.rawQuery(mQueryString, new String[]{pattern, pattern});
    }

    public void addToHistory(int id, String title) {
        // Removing the old entry first keeps each id once in history. The new row gets the highest
        // _id, so it sorts first in getHistory.
        String mQueryString = "delete from mHistory where id==" + id;
        myDataBase.execSQL(mQueryString);

        mQueryString = "insert into mHistory values(null,?,?);";
        myDataBase.execSQL(mQueryString, new Object[]{id, title});
    }
}
