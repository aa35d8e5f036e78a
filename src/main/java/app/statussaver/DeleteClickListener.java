/*
 * Asks for confirmation before deleting a saved status file, then keeps the rest of the app in
 * step. On YES it deletes the file at the adapter's path for the bound position. Only after the
 * delete succeeds does it drop the path from AppPaths.folderModel and pass the position to the
 * adapter's callback, so a failed delete leaves the list and the model as they were. CANCEL only
 * dismisses the dialog.
 */
package app.statussaver;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import statussaver.AppPaths;

public class DeleteClickListener implements View.OnClickListener{

    /**
     * Captured when the row was bound, so it indexes adapter.paths as that list stood at bind
     * time.
     */
    public final int position;
    public final SavedStatusAdapter adapter;
    public DeleteClickListener(SavedStatusAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        final AlertDialog.Builder dialog_delete = new AlertDialog.Builder(adapter.activity);
        dialog_delete.setMessage("Are you sure to delete this status?").setTitle("Delete");
        dialog_delete.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    File delete_item = new File(adapter.paths.get(position));
                    if (delete_item.delete()) {
                        AppPaths.folderModel.removeSavedStatus(delete_item.getAbsolutePath());
                        // Runs after the model update, so the callback sees the model with the
                        // path already removed.
                        adapter.callback.onItemClick(position);
                        Toast.makeText(adapter.activity, "Deleted Successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(adapter.activity, "Delete Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){

                }
            }
        });

        dialog_delete.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog_delete = dialog_delete.create();
        alertDialog_delete.show();

    }
}
