/*
 * Opens a tapped saved status after an ad. AdDisplayHelper shows its ad and then calls back, and
 * the callback chosen here starts the matching viewer: VideoOpenCallback for .mp4 paths, and
 * MediaOpenCallback with action 0 for any other path.
 */
package app.statussaver;

import android.view.View;

import ads.AdDisplayHelper;

public class StatusItemClickListener implements View.OnClickListener{

    public final SavedStatusAdapter adapter;
    public final int position;

    public StatusItemClickListener(SavedStatusAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        if(adapter.paths.get(position).endsWith(".mp4")){
            AdDisplayHelper.getInstance().showAdWithCallback(adapter.activity,true, new VideoOpenCallback(this,position));

        }
        else{
            AdDisplayHelper.getInstance().showAdWithCallback(adapter.activity,true, new MediaOpenCallback(this,position,0));
        }
    }
}
