/*
 * Turns an OkGo HTTP response into its body string, but only when the JSON envelope reports
 * success. The body is read as text and parsed into a BaseModel just to check its error code. Any
 * failure is thrown as a NetException, which OkGo then routes to onError.
 */
package com.ezen.ehshig.data.net;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.view.LanguageText;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;

public class JsonCallback extends AbsCallback<String> {
    private final StringConvert convert = new StringConvert();

    @Override
    public void onSuccess(Response<String> response) {
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String str = convert.convertResponse(response);
        // The body has already been copied into str, so closing the response here frees the
        // connection before parsing.
        response.close();
        Gson gson = new Gson();
        BaseModel model = gson.fromJson(str, BaseModel.class);
        // A reply with no errorCode field is treated as failed, with code 1 and empty text.
        if(model.getErrorCode() == null)
        {
            throw new NetException(1, new LanguageText(""));
        }
        // Any code other than "0" fails. For example, "0" returns the raw body, "403" throws
        // NetException(403, msg), and "E1" throws with a null code.
        if(!model.getErrorCode().equalsIgnoreCase("0"))
        {
            // Non-numeric error codes are passed on as null
            Integer errorCode;
            try {
                errorCode = Integer.valueOf(model.getErrorCode());
            } catch (NumberFormatException e) {
                errorCode = null;
            }
            throw new NetException(errorCode, new LanguageText(model.getMsg()));
        }
        return str;
    }
}
