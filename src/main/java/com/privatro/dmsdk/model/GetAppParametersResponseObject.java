/*
 * Response for GetAppParameters holding a parameter list; toString writes an empty value in place
 * of a null list.
 */
package com.privatro.dmsdk.model;

import java.util.Objects;

/**
 * Command: GetAppParameters
 */
public class GetAppParametersResponseObject extends AbsResponseObject {
    public AppParameterObject.List appParameters;

    @Override
    public String toString() {
        return "\"GetAppParameters\":{" + super.toString() + ", \"appParameters\":" + Objects.toString(appParameters, "") + "},";
    }
}
