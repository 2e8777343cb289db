/*
 * Tests that Gson turns a {code, data} reply into CheckAppVersionResponse: "common.success" yields
 * status "0000" and other codes pass through unchanged. The URL and update flag come from the data
 * entry whose mobileOsType is 1. A parsed reply also survives Java serialization.
 */
package com.velrotro.gpms365.core.version;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.*;

import static org.junit.Assert.*;

public class CheckAppVersionResponseTest {
    private static CheckAppVersionResponse parse(String code, String data) {
        // Gson's fromJson reads leniently, so single quotes work; data is spliced in raw, so
        // "null" gives a JSON null.
        return new Gson().fromJson("{'code':'" + code + "','data':" + data + "}", CheckAppVersionResponse.class);
    }

    private static CheckAppVersionResponse android(String version) {
        // The type-2 entry comes first, so a URL of "u1" shows the entry is picked by type, not
        // position.
        return parse("common.success", "[{'mobileOsType':2,'version':'0','downloadUrl':'u2'},"
                + "{'mobileOsType':1,'version':'" + version + "','downloadUrl':'u1'}]");
    }

    @Test
    public void androidEntryGivesStatusUrlAndUpdate() {
        assertEquals("0000", android("1.3.4000").getStatus());
        assertEquals("u1", android("1.3.4000").getApkUrl());
        assertTrue(android("1.3.4000").isNeedUpdate());
        // "1.3.4000" needs an update and "1.3.3119" does not, so the comparison point lies between
        // them.
        assertFalse(android("1.3.3119").isNeedUpdate());
        assertEquals("common.maintenance", parse("common.maintenance", "null").getStatus());
    }

    @Test
    public void withoutAndroidEntryOrDataNoUrlAndNoUpdate() {
        // Both a list with no type-1 entry and null data must give no URL and no update.
        for (String data : new String[] {"[{'mobileOsType':2}]", "null"}) {
            assertNull(parse("common.success", data).getApkUrl());
            assertFalse(parse("common.success", data).isNeedUpdate());
        }
    }

    @Test
    public void parsedReplySurvivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(android("1.3.4000"));
        out.close();
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("u1", ((CheckAppVersionResponse) copy).getApkUrl());
    }
}
