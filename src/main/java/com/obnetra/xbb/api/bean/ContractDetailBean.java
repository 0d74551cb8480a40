/*
 * Body for getContractDetail; contract_sn is sent as a string.
 */
package com.obnetra.xbb.api.bean;

public class ContractDetailBean {
    public String contract_sn;
}
