/*
 * Exposes a local SQLite database through a ContentProvider, with the config, myposition and chat
 * tables routed by URI path through a UriMatcher. Each operation matches the URI, gets the
 * writable database from the helper built in onCreate, and runs the plain SQLiteDatabase call with
 * the caller's selection and arguments. The position and history paths are matched but skipped:
 * queries return null and writes change nothing. Queries and updates run under a shared static
 * lock; inserts and deletes do not. Changes are announced to observers of the same URI through the
 * content resolver.
 */
package com.pelratix.job.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

/**
 * 本地数据库操作
 * 
 */
public class PelratixProvider extends ContentProvider {
    /**
     * Zero-length array used only as a monitor, shared by every instance because it is static.
     */
    private static final byte[] LOCK = new byte[0];
	private DatabaseHelper dbHelper;
    private static final String TAG = PelratixProvider.class.getSimpleName();
    private static final int POSITION      = 0;
    private static final int HISTORY       = 0x1000;
    private static final int CONFIG        = 0x2000;
    private static final int RESERVED      = 0x3000;// 未注册到URI_MATCHER
    private static final int LOCAL_POSITION = 0x4000;
    private static final int CHAT_LOG = 0x5000;
    /**
     * Captured in onCreate and used for change notifications.
     */
    private Context context;
	/**
	 * Maps paths under the authority com.pelratix.provider to codes. Anything else gives NO_MATCH
	 * (-1) and reaches the default branches; POSITION being 0 does not clash with it.
	 */
	private static final UriMatcher URI_MATCHER;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.pelratix.provider", "position", POSITION);
        URI_MATCHER.addURI("com.pelratix.provider", "history", HISTORY);
        URI_MATCHER.addURI("com.pelratix.provider", "config", CONFIG);
        URI_MATCHER.addURI("com.pelratix.provider", "myposition", LOCAL_POSITION);
        URI_MATCHER.addURI("com.pelratix.provider", "chat", CHAT_LOG);
    }
   
    static void createPositionTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE position (_id INTEGER PRIMARY KEY AUTOINCREMENT, position_id TEXT, position_name TEXT, company_name TEXT, publish_time TEXT, salary TEXT, location TEXT, hire_number TEXT, " +
                "description TEXT, require_major TEXT, require_education TEXT, require_language TEXT, require_sex TEXT, require_age TEXT, require_experience TEXT, qulification TEXT, " +
                "is_apply INTEGER, is_collect INTEGER, is_scan INTEGER, is_sync INTEGER, time_stamp INTEGER );");
    }
    /**
     * Drops and then creates the table, discarding its rows. A failed DROP, such as on a missing
     * table, is printed, and creation still runs.
     */
    static void recreatePositionTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE position");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        createPositionTable(db);
    }
    
    static void createHistoryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, search_name TEXT, search_time INTEGER );");
    }
    static void recreateHistoryTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE history");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        createHistoryTable(db);
    }
    
    static void createConfigTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE config (_id INTEGER PRIMARY KEY AUTOINCREMENT, first_id TEXT, first_level TEXT, second_level TEXT, second_id TEXT, flag INTEGER, is_municipality INTEGER );");
    }
    static void recreateConfigTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE config");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        createConfigTable(db);
    }
    
    static void createMyPositionTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE myposition (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        		"pid TEXT, is_sync INTEGER, action INTEGER, position_name TEXT, company_name TEXT, publish_time TEXT, salary TEXT, time_stamp INTEGER );");
    }
    static void recreateMyPositionTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE myposition");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        createMyPositionTable(db);
    }
    static void createChatTable(SQLiteDatabase db) {
        // time_stamp is TEXT here while the other tables store it as INTEGER, so ordering by it
        // compares strings, putting "9" after "10".
        db.execSQL("CREATE TABLE chat (_id INTEGER PRIMARY KEY AUTOINCREMENT, chat_id TEXT, msg_from TEXT, msg_to TEXT, msg_content TEXT, time_stamp TEXT );");
    }
    /**
     * Unlike the other recreate methods this one is an instance method, so it needs a provider
     * instance.
     */
    public void recreateChatTable(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE chat");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        createChatTable(db);
    }
    @Override
    public int delete(Uri uri, String selection, String[] whereArgs) {
    	// -1 is returned for position and history, which delete nothing; a real delete reports 0
    	// or more.
    	int count = -1;
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (match) {
            case POSITION:       
            case HISTORY:
            case RESERVED:
                break;
            case CONFIG:
            	try {
            		 // SQLite errors are printed and rethrown to the caller.
            		 count = db.delete("config", selection, whereArgs);
				} catch (SQLiteException e) {
					e.printStackTrace();
					throw e;
				}
               
            	 break;
            case LOCAL_POSITION:
            	try {
            		count = db.delete("myposition", selection, whereArgs);
				} catch (SQLiteException e) {
					e.printStackTrace();
					throw e;
				}
              	 break;
            case CHAT_LOG:
            	try {
            		count = db.delete("chat", selection, whereArgs);
				} catch (SQLiteException e) {
					e.printStackTrace();
					throw e;
				}
              	 break;
            default:
            	 // Unknown paths throw IllegalArgumentException; the SQLiteException catch does
            	 // not match it, so it reaches the caller.
            	 try {
                     throw new IllegalArgumentException("Unknown URI " + uri);
				} catch (SQLiteException e) {
					e.printStackTrace();
					throw e;
				}
           
        }
        // Observers are told only when rows were actually removed.
        if(count > 0){
        	Log.d(TAG, "delete count = " + count);
              context.getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
    	// Stays 0 for position and history, so their returned URI ends in /0;
    	// SQLiteDatabase.insert itself returns -1 when a row cannot be inserted.
    	long rowID = 0;
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Log.d(TAG, "insert count = " + uri);
        switch (match) {
            case POSITION:
            case HISTORY:
            case RESERVED:
                break;
            case CONFIG:
            	try {
            		// Errors are printed and swallowed here, unlike in delete, leaving rowID
            		// unchanged.
            		rowID = db.insert("config", null, initialValues);
                     Log.i("xxx", "insert id = " + rowID);
				} catch (SQLiteException e) {
					e.printStackTrace();
				}
            	break;
            case LOCAL_POSITION:
            	   try {
                	 rowID = db.insert("myposition", null, initialValues);
				} catch (SQLiteException e) {
					e.printStackTrace();
				}
            	break;
            case CHAT_LOG:
            	   try {
                	 rowID = db.insert("chat", null, initialValues);
				} catch (SQLiteException e) {
					e.printStackTrace();
				}
            	break;
            default:
            	 try {
                     throw new IllegalArgumentException("Unknown URI " + uri);
				} catch (SQLiteException e) {
					e.printStackTrace();
				}
           
        }
        // Example: a row inserted into chat with id 7 gives the chat URI with /7 appended.
        // Observers are notified even when nothing was inserted.
        Uri returnUri = ContentUris.withAppendedId(uri, rowID);
        context.getContentResolver().notifyChange(uri, null);
        return returnUri;
    }

    @Override
    public boolean onCreate() {
        Log.d(TAG, "on provider create");
        
        context = getContext();
        //创建数据库辅助类的实例
        dbHelper = new DatabaseHelper(this, context);
        // true tells the platform the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        int match = URI_MATCHER.match(uri);
        // The writable handle is used for reads as well.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Log.v(TAG, "query: uri=" + uri + ", match is " + match);

        switch (match) {
        	case POSITION:
        		// Matched paths with no backing query return null instead of a cursor.
        		return null;
        	case HISTORY:
        		return null;
        	case RESERVED:
        		return null;
            case CHAT_LOG:
            	// The static LOCK serializes this query with other queries and updates across
            	// provider instances; a failure is printed and leaves cursor null.
            	synchronized (LOCK) {
            		try {
            			cursor = db.query("chat", projection, selection, selectionArgs, null, null, sortOrder);
					} catch (SQLiteException e) {
						e.printStackTrace();
					}
				}
            	// Reaches the final return, giving the same result as returning here.
            	break;
            case LOCAL_POSITION:
            	synchronized (LOCK) {
            		try {
            			cursor = db.query("myposition", projection, selection, selectionArgs, null, null, sortOrder);
					} catch (SQLiteException e) {
						e.printStackTrace();
					}
				}
            	return cursor;
            case CONFIG:
            	 synchronized (LOCK) {
               	  try {
            		  cursor = db.query("config", projection, selection, selectionArgs, null, null, sortOrder);
            		  Log.i("xxx", "config query = ");
				} catch (SQLiteException e) {
					e.printStackTrace();
				}
           	 }
            	return cursor;
            default:
            	try {
            		 // Unknown paths throw IllegalArgumentException to the caller.
            		 throw new IllegalArgumentException("Unknown URI " + uri);
				} catch (SQLiteException e) {
					e.printStackTrace();
				}
           
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
       
    	// -1 tells skipped paths apart from an update that matched 0 rows.
    	int numRows = -1;
        int match = URI_MATCHER.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Log.v(TAG, "update: uri=" + uri + ", " + values + ", match is " + match);

        switch (match) {
            case POSITION:
            case HISTORY:
            case RESERVED:
            	break;
            case CHAT_LOG:
            	  synchronized (LOCK) {
                	  try {
                		  // A null selection updates every row in the table.
                		  numRows = db.update("chat", values, selection, selectionArgs);
					} catch (SQLiteException e) {
						e.printStackTrace();
					}
              	 }
            	break;
            case LOCAL_POSITION:
            	 synchronized (LOCK) {
                	  try {
                		  numRows = db.update("myposition", values, selection, selectionArgs);
					} catch (SQLiteException e) {
						e.printStackTrace();
					}
               	 }
            	break; 
            case CONFIG:
            	 synchronized (LOCK) {
                 	  try {
                 		  numRows = db.update("config", values, selection, selectionArgs);
					} catch (SQLiteException e) {
						e.printStackTrace();
					}
                }
            	break; 
            default: 
            	try {
            		 throw new IllegalArgumentException("Unknown URI " + uri);
				} catch (SQLiteException e) {
					e.printStackTrace();
				}
           
        }
        // Notification and logging happen only when at least one row changed.
        if(numRows > 0){
              context.getContentResolver().notifyChange(uri, null);
              Log.d(TAG, "update count = " + numRows);
        }
        return numRows;
    }
   
    
}
