/*
 * Serializable value holder for three strings, uri, path and filename, set once by the
 * constructor; only filename has a getter.
 */
package com.dalnovo.newdirectchatwa.Model;

import java.io.Serializable;

public class WahtsStatusModel implements Serializable {
    private String uri,path,filename;

    public WahtsStatusModel(String uri,String path, String filename){
        this.uri = uri;
        this.path = path;
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }
}
