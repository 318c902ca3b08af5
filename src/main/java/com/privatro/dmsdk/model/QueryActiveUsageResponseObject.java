/*
 * Holds the active plan's reported usage: units, remaining time split into days, hours and
 * minutes, speeds, and throttle and speed-up state. toString emits every field except reportTime
 * as a JSON-style fragment.
 */
package com.privatro.dmsdk.model;

public class QueryActiveUsageResponseObject extends AbsResponseObject {
    public String planName;
    /**
     * Starts at -1 rather than 0, so a response that never sets planId prints -1.
     */
    public int planId = -1;
    public long startTime;
    public int totalDay;
    public int totalUnit;
    public int unitUsed;
    public int dayLeft;
    public int hourLeft;
    public int minuteLeft;

    public int operatorId;
    public String operatorName;
    public int ipClassType;
    public int currentKbps;
    /**
     * Flags are held as ints and printed as bare numbers, not as true or false.
     */
    public int isThrottleApplied, isSpeedUpApplied;
    /**
     * Each speed comes paired with its own minute counter: speedUpKbps with speedUpMinuteLeft, and
     * throttleKbps with throttleMinuteLeft.
     */
    public int speedUpKbps, speedUpMinuteLeft;
    public int throttleKbps, throttleMinuteLeft;

    public String transactionId;
    public int unitRemainBeforeThrottle;

    public long reportTime;

    @Override
    public String toString() {
        return "\"QueryActiveUsage\":{" + super.toString() +
                ", \"dayLeft\":" + dayLeft +
                ", \"hourLeft\":" + hourLeft +
                ", \"minuteLeft\":" + minuteLeft +
                ", \"planId\":" + planId +
                ", \"planName\":\"" + planName + "\"" +
                ", \"startTime\":" + startTime +
                ", \"totalDay\":" + totalDay +
                ", \"totalUnit\":" + totalUnit +
                ", \"unitUsed\":" + unitUsed +
                ", \"operatorId\":" + operatorId +
                ", \"opeatorName\":\"" + operatorName + "\"" +
                ", \"ipClassType\":" + ipClassType +
                ", \"currentKbps\":" + currentKbps +
                ", \"isSpeedUpApplied\":" + isSpeedUpApplied +
                ", \"isThrottleApplied\":" + isThrottleApplied +
                ", \"speedUpKbps\":" + speedUpKbps +
                ", \"speedUpMinuteLeft\":" + speedUpMinuteLeft +
                ", \"throttleKbps\":" + throttleKbps +
                ", \"throttleMinuteLeft\":" + throttleMinuteLeft +
                ", \"unitRemainBeforeThrottle\":" + unitRemainBeforeThrottle +
                ", \"transactionId\":" + transactionId +
                "},";
    }
}
