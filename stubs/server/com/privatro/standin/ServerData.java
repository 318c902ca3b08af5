package com.privatro.standin;

import com.google.gson.Gson;
import com.privatro.dmsdk.model.AppParameterObject;
import com.privatro.dmsdk.model.CosObject;
import com.privatro.dmsdk.model.CountryObject;
import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.SNSAvailableBindings;
import com.privatro.dmsdk.model.TopupMethodObject;
import com.privatro.dmsdk.model.VASObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's servers: the seed data they serve, read once from serverdata.json
 * beside this class (countries, operators, plans and their costs per currency, popular countries,
 * top-up methods and face values, COS, SNS bindings, app parameters, messages).
 */
final class ServerData {
    /** The signing key the app hands to AppLogic.initSdk; requests are signed with it. */
    String signingKey;
    String defaultCurrency;
    /** Time stamp (seconds) of the reference tables, above 0. */
    long dataTimestamp;
    int sessionDays;
    CountryObject.List countries;
    VASObject.List operators;
    PlanObject.List plans;
    /** Currency code to plan id to cost. */
    Map<String, Map<Integer, Float>> costs;
    List<String> popularCountries;
    TopupMethodObject.AllTopupMethods topupMethods;
    Map<String, List<Integer>> faceValues;
    CosObject.List coses;
    SNSAvailableBindings.SNSList snsBindings;
    AppParameterObject.List appParameters;
    List<Message> messages;

    /** A notification message, asked for by id. */
    static final class Message {
        int id;
        String title;
        String content;
        String appParam;
        long timestamp;
    }

    static ServerData load() {
        try (Reader in = new InputStreamReader(ServerData.class.getResourceAsStream("serverdata.json"),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, ServerData.class);
        } catch (Exception e) {
            throw new IllegalStateException("serverdata.json can't be read", e);
        }
    }

    PlanObject plan(int planId) {
        for (PlanObject p : plans) {
            if (p.planId == planId) {
                return p;
            }
        }
        return null;
    }

    /** The plan's cost in the currency, or null when it isn't sold in it. */
    Float cost(int planId, String currency) {
        Map<Integer, Float> table = costs.get(currency);
        return table == null ? null : table.get(planId);
    }

    String appParameter(String name) {
        for (AppParameterObject p : appParameters) {
            if (p.name.equals(name)) {
                return p.value;
            }
        }
        return null;
    }

    CountryObject country(int mcc) {
        for (CountryObject c : countries) {
            if (c.countryCode == mcc) {
                return c;
            }
        }
        return null;
    }

    /** Whether the network MCC+MNC belongs to a partner operator. */
    boolean partner(int mcc, int mnc) {
        for (VASObject v : operators) {
            if (Integer.parseInt(v.mcc) == mcc) {
                for (String m : v.mncs) {
                    if (Integer.parseInt(m) == mnc) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
