/*
 * Rounds money amounts to two decimals and builds repayment schedules. calculate maps a
 * repayment-type string plus a day/month flag to one of eight cases. It fills the caller's list
 * with one InvestCal row per period and returns the totals in a three-slot array. All rounding
 * goes through the private BigDecimal helpers. numberFormat separately renders an amount counted
 * in 万 as a 亿/万 string.
 */
package com.obnetra.xbb.util;

import com.obnetra.xbb.api.bean.InvestCal;

import java.math.BigDecimal;
import java.util.List;

public class MathUtil {

    // 浮点数的运算
    private static double floatUtil(double v1) {
        // Rounds the exact binary value of v1 half-up, so 1.005, stored slightly below 1.005,
        // comes back as 1.0; a NaN or infinite v1 throws NumberFormatException.
        return new BigDecimal(v1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 浮点数的运算
    private static String StringUtil(double v1) {
        // Rounds like floatUtil but returns text that keeps trailing zeros, so 3.5 gives "3.50".
        return new BigDecimal(v1).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    // 浮点数的运算
    private static double doubleUtil(double v1) {
        return new BigDecimal(v1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * number counts 万: 30000 gives "3亿元", 25000 gives "2亿5000万元", 500 gives "500万元".
     */
    public static String numberFormat(int number) {

        String nowInvestStr = "";

        if (number >= 10000) {
            if (number % 10000 == 0) {
                nowInvestStr = (number / 10000) + "亿元";
            } else {
                nowInvestStr = (number / 10000) + "亿" + (number % 10000) + "万元";
            }

        } else {
            nowInvestStr = (number % 10000) + "万元";
        }

        return nowInvestStr;

    }

    /**
     * rate is an annual percentage; day counts days when is_day is true and months otherwise. The
     * returned array holds total receivable, total interest and a per-period amount, which is 0
     * where payment is made once. A null repayment_type throws NullPointerException, and an
     * unmatched string leaves profit_type 0, the monthly interest-first case.
     */
    public static double[] calculate(String repayment_type, double money, double rate, double day, boolean is_day, List<InvestCal> profit) {

        // The caller's list is emptied first so rows from an earlier call never mix in.
        profit.clear();
        int profit_type = 0;

        if (repayment_type.equals("\u7b49\u989d\u672c\u606f")) {// 等额本息
            if (is_day) {
                profit_type = 1;
            } else {
                profit_type = 2;
            }
        } else if (repayment_type.equals("\u5148\u606f\u540e\u672c")) {// 先息后本
            if (is_day) {
                profit_type = -1;
            } else {
                profit_type = 0;
            }
        } else if (repayment_type.equals("\u5230\u671f\u672c\u606f")) {// 到期还本息
            if (is_day) {
                profit_type = 3;
            } else {
                profit_type = 4;
            }
        } else if (repayment_type.equals("\u7b49\u672c\u7b49\u606f")) {// 本息等额还款
            if (is_day) {
                profit_type = 5;
            } else {
                profit_type = 6;
            }
        }

        // Each profit_type from -1 to 6 has a case, so cost is never returned null.
        double[] cost = null;

        switch (profit_type) {
            case -1:// 先息后本
                cost = new double[3];

                // Daily simple interest on a 360-day year: money 10000, rate 3.6, day 30 gives
                // 30.00 interest, 10030.00 receivable, 1.00 per day. A day of 0 makes
                // all_interest/day NaN, which floatUtil rejects.
                double all_interest = floatUtil(rate / 100 / 360 * money * day);
                double all_receivable = floatUtil(money + all_interest);
                double interest = floatUtil(all_interest / day);

                cost[0] = all_receivable;
                cost[1] = all_interest;
                cost[2] = interest;

                InvestCal item0_day = new InvestCal();

                item0_day.total = all_receivable;
                item0_day.profit = all_interest;
                item0_day.money = money;

                profit.add(item0_day);

                break;
            case 0:// 先息后本
                cost = new double[3];

                // Monthly simple interest: money 10000, rate 12, day 3 gives 300.00 in all and
                // 100.00 per month.
                all_interest = floatUtil(rate / 12 / 100 * money * day);
                all_receivable = floatUtil(money + all_interest);
                interest = floatUtil(all_interest / day);

                cost[0] = all_receivable;
                cost[1] = all_interest;
                cost[2] = interest;

                // Only the last row adds principal, so the example yields row totals of 100, 100
                // and 10100.
                for (int i = 0; i < day; i++) {
                    InvestCal invest = new InvestCal();
                    if (i == day - 1) {
                        invest.total = floatUtil(interest + money);
                        invest.profit = floatUtil(interest);
                        invest.money = money;
                    } else {
                        invest.total = floatUtil(interest);
                        invest.profit = floatUtil(interest);
                        invest.money = 0;
                    }
                    profit.add(invest);
                }

                break;
            case 1:// 等额本息
                cost = new double[3];

                all_interest = rate / 100 / 360 * money * day;
                // The receivable is built from the already rounded interest, unlike case 3.
                all_receivable = money + floatUtil(all_interest);
                interest = 0;

                cost[0] = floatUtil(all_receivable);
                cost[1] = floatUtil(all_interest);
                cost[2] = floatUtil(interest);

                InvestCal item1_day = new InvestCal();

                item1_day.total = floatUtil(all_receivable);
                item1_day.profit = floatUtil(all_interest);
                item1_day.money = money;

                profit.add(item1_day);

                break;
            case 2:// 等额本息
                cost = new double[3];

                // Annuity payment P·r·(1+r)^n/((1+r)^n−1) with r = rate/1200: money 12000, rate
                // 12, day 12 gives about 1066.19 a month and 794.28 interest. A rate of 0 makes
                // this 0/0, so floatUtil throws.
                double compound = Math.pow(rate / 100 / 12 + 1, day);
                double income_per_month = money * rate / 100 / 12 * compound / (compound - 1);
                all_receivable = income_per_month * day;
                all_interest = all_receivable - money;

                cost[0] = floatUtil(all_receivable);
                cost[1] = floatUtil(all_interest);
                cost[2] = floatUtil(income_per_month);

                double temp = 0;
                // temp holds the previous row's principal part, taken off money before each row's
                // interest, so interest falls on the remaining balance: row one pays 120.00
                // interest, row two 110.54 on 11053.81.
                for (int i = 0; i < day; i++) {
                    InvestCal invest = new InvestCal();

                    invest.total = floatUtil(income_per_month);
                    money -= temp;
                    invest.profit = floatUtil(rate / 100 / 12 * money);
                    invest.money = floatUtil(invest.total - invest.profit);
                    temp = invest.money;
                    profit.add(invest);
                }

                break;
            case 3:// 到期还本息（按天）
                cost = new double[3];

                all_interest = rate / 100 / 360 * money * day;
                all_receivable = money + all_interest;
                interest = 0;

                cost[0] = floatUtil(all_receivable);
                cost[1] = floatUtil(all_interest);
                cost[2] = floatUtil(interest);

                InvestCal item2_day = new InvestCal();

                item2_day.money = money;
                item2_day.profit = floatUtil(all_interest);
                item2_day.total = floatUtil(all_receivable);

                profit.add(item2_day);

                break;
            case 4:// 到期还本息
                cost = new double[3];

                all_interest = rate / 12 / 100 * money * day;
                all_receivable = money + all_interest;
                interest = 0;

                cost[0] = floatUtil(all_receivable);
                cost[1] = floatUtil(all_interest);
                cost[2] = floatUtil(interest);

                // Principal and interest arrive together in the last month; earlier rows are all
                // zero.
                for (int i = 0; i < day; i++) {
                    InvestCal invest2month = new InvestCal();
                    if (i == day - 1) {
                        invest2month.money = money;
                        invest2month.profit = floatUtil(all_interest);
                        invest2month.total = floatUtil(all_receivable);
                    } else {
                        invest2month.money = 0;
                        invest2month.profit = 0;
                        invest2month.total = 0;
                    }
                    profit.add(invest2month);
                }

                break;
            case 5:// 本息等额还款（按天）
                cost = new double[3];

                all_interest = rate / 100 * money / 360 * day;
                all_receivable = money + all_interest;
                interest = 0;

                cost[0] = floatUtil(all_receivable);
                cost[1] = floatUtil(all_interest);
                cost[2] = floatUtil(interest);

                InvestCal item3_day = new InvestCal();

                item3_day.money = money;
                item3_day.profit = floatUtil(all_interest);
                item3_day.total = floatUtil(all_receivable);

                profit.add(item3_day);
                break;

            case 6:// 本息等额还款（按月）
                cost = new double[3];

                // Monthly simple interest spread evenly: money 12000, rate 12, day 12 gives rows
                // of 1000.00 principal, 120.00 interest, 1120.00 total.
                all_interest = rate / 100 * money / 12 * day;
                all_receivable = money + all_interest;
                interest = 0;

                cost[0] = floatUtil(all_receivable);
                cost[1] = floatUtil(all_interest);
                cost[2] = floatUtil(interest);

                InvestCal item3_month = new InvestCal();

                item3_month.money = doubleUtil(money / day);
                item3_month.profit = floatUtil(all_interest / day);
                item3_month.total = floatUtil(doubleUtil(money / day) + doubleUtil(all_interest / day));

                // The same InvestCal instance is added day times, so changing one row changes
                // every row.
                for (int i = 0; i < day; i++) {
                    profit.add(item3_month);
                }
                break;
        }
        return cost;

    }

}
