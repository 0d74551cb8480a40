/*
 * Checks ContractDetailActivity, which loads a contract by the number in its "id" extra. A
 * verified user with a bound card submits a deal through the Api service, reads its contract_sn
 * from a raw getDealList call, and opens the contract to see amount, term and use in the body.
 * After another user logs in, the same number gives a 合同不存在 toast and the title stays at its
 * default.
 */
package com.obnetra.xbb.loan;

import android.app.Activity;
import android.content.Intent;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.ContractDetailActivity;
import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.DealSubmitBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A loan contract opened by its number (the deal list's contract_sn), for its owner only. */
public class ContractDetailTest extends AppTest {

    static Activity open(String sn) {
        // The contract number goes in as the "id" extra, where the screen reads it from.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ContractDetailActivity.class).putExtra("id", sn);
        return Robolectric.buildActivity(ContractDetailActivity.class, i).setup().get();
    }

    @Test
    public void aContractOpensByItsIdForItsOwner() throws Exception {
        verified("13911000003", "张三", "110101198502023456");
        bindCard("13911000003", "张三", "6222020200112233445");
        DealSubmitBean deal = new DealSubmitBean();
        deal.borrow_amount = "1000";
        deal.deal_limit = "30";
        // use_type 3 is shown as 医疗 in the contract body, as the check below expects.
        deal.use_type = "3";
        deal.loantype = "1";
        // "00" is the status the test takes as success; any other reply stops the test here.
        assertEquals("00", Api.api_service.getDealSubmit(deal).blockingFirst().status);
        // The list is fetched with a plain OkHttp call and matched as text. Only the first
        // all-digit contract_sn on page 1 (15 per page) is taken, and with one deal submitted that
        // is this one.
        String list = Api.client.newCall(new Request.Builder().url(server() + "api/getDealList")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"current_page\":1,\"per_page\":15}"))
                .build()).execute().body().string();
        Matcher m = Pattern.compile("\"contract_sn\":\"(\\d+)\"").matcher(list);
        // The response text is the failure message, so a missing number shows what the server
        // sent.
        assertTrue(list, m.find());
        String sn = m.group(1);

        Activity contract = open(sn);
        await(() -> "借款合同".equals(text(contract, R.id.txt_title)));
        String body = text(contract, R.id.txt_content);
        // The amount comes with two decimals (1000 becomes 1000.00) and the term with 天.
        assertTrue(body, body.contains("合同编号：" + sn) && body.contains("借款金额：1000.00元")
                && body.contains("借款期限：30天") && body.contains("借款用途：医疗"));

        login("13911000004"); // someone else asks for that number
        Activity other = open(sn);
        awaitToast("合同不存在");
        // When the load is refused, the title does not switch to 借款合同.
        assertEquals("合同详情", text(other, R.id.txt_title));
    }
}
