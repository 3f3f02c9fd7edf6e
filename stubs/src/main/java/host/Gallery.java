/*
 * Stand-in for the device's picture library, the media provider (MediaStore): it answers the
 * app's queries with the pictures it is given, newest first (their paths in the DATA column). The
 * start fills it from start.photos.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

public class Gallery extends ContentProvider
{
	private final List<File> photos;

	/** @param photos the pictures, newest first */
	public Gallery(List<File> photos)
	{
		this.photos = photos;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
	{
		// Selection, arguments and order are ignored, and every column but DATA is null, unlike
		// MediaStore.
		MatrixCursor cursor = new MatrixCursor(projection);
		for (File photo : photos)
		{
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++)
			{
				row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? photo.getAbsolutePath() : null;
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public String getType(Uri uri)
	{
		return "image/*";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args)
	{
		return 0;
	}
}
