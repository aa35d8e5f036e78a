package app.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import statussaver.ThrottledClickListener;

public class ShareClickListener extends ThrottledClickListener{

    public final SavedStatusAdapter adapter;
    public final int position;

    public ShareClickListener(SavedStatusAdapter adapter,long time,int position){
        super(time);
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onSafeClick(View view) {
        if (adapter.paths.get(position) != null) {
            String path = adapter.paths.get(position);
            // The authority is the package name plus .fileprovider, and it must match a
            // FileProvider declared for this app.
            Uri contentUri = FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName()+".fileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            intent.setType(path.endsWith(".mp4") ? "video/*" : "image/*");
            adapter.activity.startActivity(Intent.createChooser(intent, "Share Via"));
        }
    }
}
