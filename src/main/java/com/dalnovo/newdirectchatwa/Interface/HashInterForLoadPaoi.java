package com.dalnovo.newdirectchatwa.Interface;

import g2.c_2;

import net.elrarix.b_2;

import i7.e;
import i7.o_2;

public interface HashInterForLoadPaoi {

    /**
     * Sends appPackage under the name "package" to the relative path api.php.
     */
    @e
    @o_2("api.php")
    b_2<c_2> getDirecapi(
            @i7.c_2("package") String appPackage
    );
}
