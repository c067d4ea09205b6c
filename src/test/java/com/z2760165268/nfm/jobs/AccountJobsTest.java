package com.z2760165268.nfm.jobs;

import com.z2760165268.nfm.JobTest;
import com.z2760165268.nfm.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class AccountJobsTest extends JobTest {
    @Test
    public void logInWithPhoneAndSmsCode() {
        String phone = newPhone();
        MainActivity main = login(phone);
        assertNotNull(main);
        assertEquals(SERVER.userByTel(phone).uid, uid());
    }
}
