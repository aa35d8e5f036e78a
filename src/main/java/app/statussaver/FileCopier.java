package app.statussaver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class FileCopier {
    public static void copyFile(File source, File target) {

        FileChannel in = null;
        FileChannel out = null;
        try {
            // missing parent folders and the target file are created before writing; opening the
            // output stream truncates any old content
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
                // both channels are closed even when the transfer throws
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        } catch (Exception e){}
    }
}
