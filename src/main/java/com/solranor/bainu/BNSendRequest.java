/*
 * Bundles a BNMediaMessage with a target scene, a login flag and a RespListener for reporting an
 * error code and message.
 */
package com.solranor.bainu;

public class BNSendRequest {
    public static final int SCENE_QOMRLG = 0;
    public static final int SCENE_YARLQAA = 1;
    public static final int SCENE_ABDR = 2;

    public boolean isLogin = false;

    private RespListener respListener;

    public void setRespListener(RespListener respListener){
        this.respListener = respListener;
    }
    public RespListener getRespListener(){
        return respListener;
    }

    /**
     * The default of -1 equals none of the three SCENE_ constants (0, 1, 2).
     */
    public int scene = -1;

    public BNMediaMessage message;

    public interface RespListener{
        public void resp(int errorCode, String errorMessage);
    }

}
