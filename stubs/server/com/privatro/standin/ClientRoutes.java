package com.privatro.standin;

import static com.privatro.standin.StandInServer.*;

import com.privatro.dmsdk.model.CountryObject;
import com.privatro.dmsdk.model.DataAnalyticRequestObject;
import com.privatro.dmsdk.model.DataAnalyticResponseObejct;
import com.privatro.dmsdk.model.GetAppParametersRequestObject;
import com.privatro.dmsdk.model.GetAppParametersResponseObject;
import com.privatro.dmsdk.model.GetIPClassRequestObject;
import com.privatro.dmsdk.model.GetIPClassResponseObject;
import com.privatro.dmsdk.model.GetNotificationMsgRequestObject;
import com.privatro.dmsdk.model.GetNotificationMsgResponseObject;
import com.privatro.dmsdk.model.GetTableTimestampRequestObject;
import com.privatro.dmsdk.model.GetTableTimestampResponseObject;
import com.privatro.dmsdk.model.GetTopupFaceValueRequestObject;
import com.privatro.dmsdk.model.GetTopupFaceValueResponseObject;
import com.privatro.dmsdk.model.ListCOSRequestObject;
import com.privatro.dmsdk.model.ListCOSResponseObject;
import com.privatro.dmsdk.model.ListCountryRequestObject;
import com.privatro.dmsdk.model.ListCountryResponseObject;
import com.privatro.dmsdk.model.ListPopularCountryRequestObject;
import com.privatro.dmsdk.model.ListPopularCountryResponseObject;
import com.privatro.dmsdk.model.ListTopupMethodRequestObject;
import com.privatro.dmsdk.model.ListTopupMethodResponseObject;
import com.privatro.dmsdk.model.ListVASRequestObject;
import com.privatro.dmsdk.model.ListVASResponseObject;
import com.privatro.dmsdk.model.SNSBindingDirectRequestObject;
import com.privatro.dmsdk.model.SNSBindingDirectRequestResponseObject;
import com.privatro.dmsdk.model.SNSListAvailableBindingRequestObject;
import com.privatro.dmsdk.model.SNSListAvailableBindingResponseObject;
import com.privatro.dmsdk.model.TableTimestampObject;
import com.privatro.dmsdk.model.VASObject;

/**
 * Stands in for the app server's reference data and small client routes: table time stamps, app
 * parameters, countries, operators, COS, popular countries, top-up methods and face values, SNS
 * bindings, notification messages, the IP class of the phone's network, and analytics uploads.
 */
final class ClientRoutes {
    private static final String[] TABLES = {"Country", "TopupMethod", "SNSBinding", "Operator", "TopupFaceValue", "COS"};
    private final StandInServer s;

    ClientRoutes(StandInServer s) {
        this.s = s;
        s.on("/app/Client/GetTableTimestamp", GetTableTimestampRequestObject.class, this::tableTimestamps);
        s.on("/app/Client/GetAppParameters", GetAppParametersRequestObject.class, this::appParameters);
        s.on("/app/Client/GetIPClass", GetIPClassRequestObject.class, this::ipClass);
        s.on("/app/Client/getNotificationMsg", GetNotificationMsgRequestObject.class, this::message);
        s.on("/app/PlanService/ListCountry", ListCountryRequestObject.class, r -> {
            ListCountryResponseObject out = new ListCountryResponseObject();
            out.countries = s.data.countries;
            return out;
        });
        s.on("/app/PlanService/ListVAS", ListVASRequestObject.class, this::operators);
        s.on("/app/PlanService/ListCOS", ListCOSRequestObject.class, r -> {
            ListCOSResponseObject out = new ListCOSResponseObject();
            out.coses = s.data.coses;
            return out;
        });
        s.on("/app/PlanService/ListPopularCountry", ListPopularCountryRequestObject.class, r -> {
            ListPopularCountryResponseObject out = new ListPopularCountryResponseObject();
            out.countryCodes = s.data.popularCountries;
            return out;
        });
        s.on("/app/ChargingService/ListTopupMethod", ListTopupMethodRequestObject.class, r -> {
            ListTopupMethodResponseObject out = new ListTopupMethodResponseObject();
            out.topupMethods = s.data.topupMethods;
            return out;
        });
        s.on("/app/ChargingService/GetTopupFaceValue", GetTopupFaceValueRequestObject.class, this::faceValues);
        s.on("/app/SNSBinding/SNSListAvailableBinding", SNSListAvailableBindingRequestObject.class, this::bindings);
        s.on("/app/SNSBinding/SNSBindingDirectRequest", SNSBindingDirectRequestObject.class, this::bindDirect);
        s.on("/app/Analytic/DataAnalytic", DataAnalyticRequestObject.class, this::analytic);
    }

    private Object tableTimestamps(GetTableTimestampRequestObject r) {
        GetTableTimestampResponseObject out = new GetTableTimestampResponseObject();
        out.tableTimestamps = new TableTimestampObject.List();
        for (String table : TABLES) {
            TableTimestampObject t = new TableTimestampObject();
            t.tableName = table;
            t.timestamp = s.data.dataTimestamp;
            out.tableTimestamps.add(t);
        }
        return out;
    }

    private Object appParameters(GetAppParametersRequestObject r) {
        GetAppParametersResponseObject out = new GetAppParametersResponseObject();
        out.appParameters = s.data.appParameters;
        return out;
    }

    /**
     * 0 on the home network, 1 on a partner operator's network, -1 on any other; with the country
     * of the visited network and the address the phone came from.
     */
    private Object ipClass(GetIPClassRequestObject r) {
        int mcc, visitedMcc, visitedMnc;
        try {
            visitedMcc = Integer.parseInt(r.visitedMcc);
            // The app sends the network operator code (MCC and MNC), e.g. "44010"; a bare MNC also serves.
            visitedMnc = Integer.parseInt(r.visitedMnc.length() > 3 ? r.visitedMnc.substring(3) : r.visitedMnc);
            mcc = Integer.parseInt(r.mcc);
        } catch (RuntimeException e) {
            return code(REFUSED);
        }
        GetIPClassResponseObject out = new GetIPClassResponseObject();
        out.ipclassType = visitedMcc == mcc && visitedMnc == Integer.parseInt(r.mnc) ? 0
                : s.data.partner(visitedMcc, visitedMnc) ? 1 : -1;
        CountryObject c = s.data.country(visitedMcc);
        out.countryIso = c == null ? "" : c.countryIso;
        out.ipAddress = s.client;
        return out;
    }

    private Object message(GetNotificationMsgRequestObject r) {
        for (ServerData.Message m : s.data.messages) {
            if (m.id == r.promotionadID) {
                GetNotificationMsgResponseObject out = new GetNotificationMsgResponseObject();
                out.msg_title = m.title;
                out.msg_content = m.content;
                out.msg_appparam = m.appParam;
                out.msg_timestamp = m.timestamp;
                return out;
            }
        }
        return code(NOT_FOUND);
    }

    private Object operators(ListVASRequestObject r) {
        ListVASResponseObject out = new ListVASResponseObject();
        out.vases = new VASObject.List();
        for (VASObject v : s.data.operators) {
            if (r.countryCode <= 0 || v.countryCode == r.countryCode) {
                out.vases.add(v);
            }
        }
        return out;
    }

    /** The face values in the subscriber's currency, or the default one for a signed-out app. */
    private Object faceValues(GetTopupFaceValueRequestObject r) {
        Account a = s.accounts.get(r.subscriberId);
        GetTopupFaceValueResponseObject out = new GetTopupFaceValueResponseObject();
        out.currencyCode = a == null ? s.data.defaultCurrency : a.currency;
        out.availableTopupAmount = s.data.faceValues.get(out.currencyCode);
        out.lastTimestamp = s.data.dataTimestamp;
        return out;
    }

    /** Binds a partner's account to the signed-in account: a known partner and its secret code. */
    private Object bindDirect(SNSBindingDirectRequestObject r) {
        Account a = s.session(r);
        if (a == null) {
            return code(DENIED);
        }
        boolean known = s.data.snsBindings.stream().anyMatch(b -> b.bindingProvider.equals(r.bindingProvider));
        if (!known || r.bindingKey == null || r.bindingKey.isEmpty() || r.secretCode == null || r.secretCode.isEmpty()) {
            return code(REFUSED);
        }
        a.bindings.put(r.bindingProvider, r.bindingKey);
        return new SNSBindingDirectRequestResponseObject();
    }

    private Object bindings(SNSListAvailableBindingRequestObject r) {
        if (!s.publicSigned(r, t -> r.homeMsisdn + r.subscriberId + t + r.timestamp + r.nonce)) {
            return code(DENIED);
        }
        SNSListAvailableBindingResponseObject out = new SNSListAvailableBindingResponseObject();
        out.snsAvailableBindings = s.data.snsBindings;
        return out;
    }

    private Object analytic(DataAnalyticRequestObject r) {
        if (r.inputdata == null) {
            return code(REFUSED);
        }
        s.analytics.addAll(r.inputdata);
        System.out.println("[stand-in server] analytics from " + r.homeMsisdn + ": " + r.inputdata.size() + " items");
        return new DataAnalyticResponseObejct();
    }
}
