package com.ezen.ehshig.data.net;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.view.LanguageText;
import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a server reply into the requested model. Every reply carries errorCode and msg: a missing
 * errorCode fails with code 1, any code other than "0" fails with that code and the server's
 * message (a non-numeric code as null), the same way JsonCallback reads replies.
 */
public class JsonConvert<T> implements Converter<T> {

    private final Class<T> clazz;
    private final Gson gson = new Gson();

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        String str;
        try {
            str = body == null ? "" : body.string();
        } finally {
            response.close();
        }
        BaseModel model = gson.fromJson(str, BaseModel.class);
        if (model == null || model.getErrorCode() == null) {
            throw new NetException(1, new LanguageText(""));
        }
        if (!model.getErrorCode().equalsIgnoreCase("0")) {
            Integer errorCode;
            try {
                errorCode = Integer.valueOf(model.getErrorCode());
            } catch (NumberFormatException e) {
                errorCode = null;
            }
            throw new NetException(errorCode, new LanguageText(model.getMsg()));
        }
        T result = gson.fromJson(str, clazz);
        if (result instanceof BaseModel) {
            ((BaseModel) result).setBody(response); // a network reply (a cached copy has none)
        }
        return result;
    }
}
