// Stand-in for androidx.documentfile.provider.DocumentFile (AndroidX documentfile, not served): a document or tree
// document read through DocumentsContract URIs and ContentResolver queries of whatever documents provider serves them.
package androidx.documentfile.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentFile {
    private final Context context;
    private final Uri uri;
    private final boolean tree;

    DocumentFile(Context context, Uri uri, boolean tree) {
        this.context = context;
        this.uri = uri;
        this.tree = tree;
    }

    public static DocumentFile fromSingleUri(Context context, Uri singleUri) {
        return new DocumentFile(context, singleUri, false);
    }

    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        String documentId = DocumentsContract.isDocumentUri(context, treeUri)
                ? DocumentsContract.getDocumentId(treeUri) : DocumentsContract.getTreeDocumentId(treeUri);
        return new DocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId), true);
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return queryForString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    public boolean isFile() {
        String type = queryForString(DocumentsContract.Document.COLUMN_MIME_TYPE);
        return !TextUtils.isEmpty(type) && !DocumentsContract.Document.MIME_TYPE_DIR.equals(type);
    }

    public long length() {
        String size = queryForString(DocumentsContract.Document.COLUMN_SIZE);
        return size != null ? Long.parseLong(size) : 0;
    }

    public boolean canRead() {
        return context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED
                && !TextUtils.isEmpty(queryForString(DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    public boolean delete() {
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    /** The children of a tree document, as the provider lists them under its children URI. */
    public DocumentFile[] listFiles() {
        if (!tree) {
            throw new UnsupportedOperationException();
        }
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        List<DocumentFile> files = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(childrenUri,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, (Bundle) null, null)) {
            while (c != null && c.moveToNext()) {
                files.add(new DocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(uri, c.getString(0)), true));
            }
        } catch (Exception e) {
            // an unreadable tree lists nothing
        }
        return files.toArray(new DocumentFile[0]);
    }

    public DocumentFile findFile(String displayName) {
        for (DocumentFile file : listFiles()) {
            if (displayName.equals(file.getName())) {
                return file;
            }
        }
        return null;
    }

    // Queries take the Bundle form, the one a DocumentsProvider answers (its 5-argument query is final).
    private String queryForString(String column) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, (Bundle) null, null)) {
            return c != null && c.moveToFirst() && !c.isNull(0) ? c.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
