/*
 * Serves files like FileProvider, but answers a query for only the image orientation column with
 * one row holding 0. Any other projection goes to FileProvider's query.
 */
package com.util;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

public class ShareAssetProvider extends FileProvider
{
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        if (isMediaStoreOrientationProjection(projection))
        {
          return queryMediaStoreOrientation();
        }

        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    private boolean isMediaStoreOrientationProjection(String[] projection)
    {
        return projection != null && projection.length == 1 && MediaStore.Images.ImageColumns.ORIENTATION.equals(projection[0]);
    }

    private Cursor queryMediaStoreOrientation()
    {
        String[] columns = new String[]{MediaStore.Images.ImageColumns.ORIENTATION};
        // Orientation is in degrees, so 0 reports the image as not rotated.
        Object[] values = new Object[]{0};

        MatrixCursor cursor = new MatrixCursor(columns, 1);
        cursor.addRow(values);

        return cursor;
    }
}
