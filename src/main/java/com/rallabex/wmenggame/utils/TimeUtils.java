/*
 * Throttles repeated actions: isPassSecond returns true at most once per interval, counted from
 * the last true result. A value of 0 means two seconds and any other value means that many
 * seconds. The timestamp is static, so all callers share one throttle.
 */
package com.rallabex.wmenggame.utils;

public class TimeUtils {
    private long millis_interval;

    private static TimeUtils instance;
    public static TimeUtils getInstance() {
        if (instance==null){
            synchronized (TimeUtils.class){
                if (instance==null){
                    instance=new TimeUtils();
                }
            }
        }
        return instance;
    }
    private static int TIME_FIVE_MINUTE=5*60*1000;
    private static int TIME_TWO_SECONDS=2*1000;
    private static long lastTimeMillis;
  public boolean isPassSecond(int second){
      if (second==0){
          if ((System.currentTimeMillis()-lastTimeMillis)>TIME_TWO_SECONDS){
              lastTimeMillis=System.currentTimeMillis();
              return true;
          }
      }else {
          if ((System.currentTimeMillis()-lastTimeMillis)>(second*1000)){
              lastTimeMillis=System.currentTimeMillis();
              return true;
          }
      }
      return false ;
}
}
