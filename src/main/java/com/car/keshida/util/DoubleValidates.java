/*
 * Accepts a non-empty string other than "0" that has at most one decimal point; the other
 * characters are not checked as digits.
 */
package com.car.keshida.util;

public class DoubleValidates {
    private static final long serialVersionUID = 4740187204083770411L;
    public boolean checkValidate(String target) {
        //字符串为空时判定为不合法
        if (target != null && target.length() > 0) {
            //字符串中包含的"."小数点个数不能超过1
            if (getCount(target) <= 1 && !target.equals("0")){
                return true;
            }
            else{
                return false;
            }
        }
        return false;
    }
    private int getCount(String target) {
        int count = 0;
        for(int i = 0; i < target.length(); i++) {
            if(("" + target.charAt(i)).contains(".")) {
                count++;
            }
        }
        // No dot is reported as -1, which still passes the <= 1 test: "12" and "1.5" pass, "1.2.3"
        // fails with 2.
        if(count == 0) {
            count = -1;
        }
        return count;
    }
}
