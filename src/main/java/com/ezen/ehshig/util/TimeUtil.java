package com.ezen.ehshig.util;

public class TimeUtil {

    /**
     * Both ':' and '.' split the input. Two or three parts are required, otherwise the result is
     * 0. "01:02.345" gives (1*60+2)*1000+345 = 62345. The third part is a decimal fraction of a
     * second, so "01:02.5" gives 62500 and "01:02.45" gives 62450; "01:02" gives 62000.
     */
    public static  int parseInteger(String time){
        time = time.replace(":", ".");
        time = time.replace(".","@");
        String[] s = time.split("@");
        if(s.length==3){
            return ((Integer.parseInt(s[0])*60)+Integer.parseInt(s[1]))*1000+Integer.parseInt((s[2]+"00").substring(0,3));
        }
        if(s.length==2){
            return ((Integer.parseInt(s[0])*60)+Integer.parseInt(s[1]))*1000;
        }
        return 0;
    }

    /**
     * Minutes wrap at 60 and hours are dropped: 3725000 gives "02:05".
     */
    public static String parseString(int time){
        int local = time/1000;
        return  String.format("%02d",local/60%60)+":"+ String.format("%02d",local%60);
    }


    /**
     * Minutes are not wrapped: 3725000 gives "62:05".
     */
    public static String formatMSTime(int time){
        if(time ==0 ){
            return "00:00";
        }
        int seccond = time /1000;
        int minute = seccond/60;
        return String.format("%02d", minute)+":"+String.format("%02d",seccond-(minute*60));
    }



}
