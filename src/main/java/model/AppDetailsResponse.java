package model;

import com.dalnovo.newdirectchatwa.Model.ModelDirectDj;

/**
 * Body of the admin server's api.php answer: {"details": {...}}.
 */
public class AppDetailsResponse {
    /**
     * The field name must stay "details" to match the key in the answer.
     */
    private ModelDirectDj details;

    public ModelDirectDj getDetails() {
        return details;
    }
}
