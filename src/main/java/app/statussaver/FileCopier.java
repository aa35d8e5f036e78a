/*
 * Copies one file's bytes into another through file channels. It first creates any missing parent
 * folders and the target itself, and it truncates any target that already exists.
 */
package app.statussaver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopier {
    public static void copyFile(File source, File target) throws IOException {

        FileChannel in = null;
        FileChannel out = null;
        // Recorded before anything is created so the error path can tell a target this call made
        // from one that was already there. For example, if opening the source fails, an existing
        // target is kept.
        boolean existed = target.exists();
        try {
            if(!target.getParentFile().exists()){
                target.getParentFile().mkdirs();
            }
            if(!target.exists()){
                target.createNewFile();
            }
            try {
                in = new FileInputStream(source).getChannel();
                out = new FileOutputStream(target).getChannel();
                out.transferFrom(in, 0, in.size());
            } finally {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        } catch (Exception e){
            // a failed copy leaves no new or half-written target behind, and the caller is told
            if (out != null || !existed) target.delete();
            throw new IOException(e);
        }
    }
}
