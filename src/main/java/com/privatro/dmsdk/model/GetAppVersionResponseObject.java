/*
 * Response for GetAppVersion carrying the latest and the minimal supported version numbers, a
 * download URL, a remark, a recommended action code and a parameter list.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

/**
 * command: GetAppVersion
 */
public class GetAppVersionResponseObject extends AbsResponseObject {
    public AppParameterObject.List appParameters;
    public int versionNumber;//Latest Version Number
    public String downloadUrl;//Latest Application Download URL
    public int minSupportedVersion;//Minimal Supported Version Number
    public String remark;
    public int recommendAction;

    @Override
    public String toString() {
        // Numbers are written unquoted and strings quoted; a null parameter list becomes an empty
        // value through Objects.toString.
        return "\"GetAppVersion\":{" + super.toString() + ", \"appParameters\":" + Objects.toString(appParameters, "") + ", \"downloadUrl\":\"" + downloadUrl + "\", \"minSupportedVersion\":" + minSupportedVersion + ", \"recommendAction\":" + recommendAction + ", \"remark\":\"" + remark + "\", \"versionNumber\":" + versionNumber + "},";
    }
}
