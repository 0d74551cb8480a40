/*
 * Calls the init-info endpoint through the app's own API service with a filled request bean and
 * blocks for the first answer, checking the status code, that no one is logged in, and that a
 * latest version is present.
 */
package com.obnetra.xbb.api;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.api.bean.InitAppBean;
import com.obnetra.xbb.api.model.InitAppModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ApiTest extends AppTest {

    @Test
    public void initInfoGoesThroughApiToTheStubServer() {
        InitAppBean bean = new InitAppBean();
        bean.client_type = "app";
        bean.device_id = "device-1";
        bean.os = "Android";
        bean.app_version = "1.0.0";
        InitAppModel result = Api.api_service.getInitInfo(bean).blockingFirst();
        assertEquals("00", result.status);
        assertEquals("0", result.datas.is_logined);
        assertNotNull(result.datas.version.getLastest_version());
    }
}
