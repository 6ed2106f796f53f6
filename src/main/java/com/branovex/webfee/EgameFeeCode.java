/*
 * Lists fixed amounts in yuan and holds static rules that decide which payment channel may take a
 * given amount. Each availability check combines a public enable flag with a price-list or range
 * test; for example, isTelfareAvailable needs smsEnabled and a quick price. The flags are public
 * mutable statics, so any code can switch channels at runtime. Every range test returns false
 * while rangeCheckEnabled is off. The getters return the arrays themselves, so callers share and
 * can modify them.
 */
package com.branovex.webfee;

public enum EgameFeeCode {
    ONE_YUAN("1元", 1),
    TWO_YUAN("2元", 2),
    FIVE_YUAN("5元", 5),
    TEN_YUAN("10元", 10),
    FIFTEEN_YUAN("15元", 15),
    TWENTY_YUAN("20元", 20),
    THIRTY_YUAN("30元", 30),
    FOURTY_YUAN("40元", 40),
    FIFTY_YUAN("50元", 50),
    SIXTY_YUAN("60元", 60),
    SEVENTY_YUAN("70元", 70),
    EIGHTY_YUAN("80元", 80),
    NINETY_YUAN("90元", 90),
    HUNDRED_YUAN("100元", 100),
    HUNDRED_FIFTY_YUAN("150元", 150),
    TWO_HUNDRED_YUAN("200元", 200),
    TWO_HUNDRED_FIFTY_YUAN("250元", 250),
    THREE_HUNDRED_YUAN("300元", 300),
    THREE_HUNDRED_FIFTY_YUAN("350元", 350),
    FOUR_HUNDRED_YUAN("400元", 400),
    FOUR_HUNDRED_FIFTY_YUAN("450元", 450),
    FIVE_HUNDRED_YUAN("500元", 500);

    /**
     * Amounts allowed on the SMS path; EgameFeeSdk.chargeFee calls isQuickPrice to decide whether
     * to show the SMS confirmation dialog.
     */
    private static EgameFeeCode[] quickPrices = new EgameFeeCode[]{
            ONE_YUAN, TWO_YUAN, FIVE_YUAN, TEN_YUAN, FIFTEEN_YUAN, TWENTY_YUAN
    };
    private static EgameFeeCode[] alipayAmounts = new EgameFeeCode[]{
            TEN_YUAN, TWENTY_YUAN, THIRTY_YUAN, FIFTY_YUAN, HUNDRED_YUAN, THREE_HUNDRED_YUAN, FIVE_HUNDRED_YUAN
    };
    private static EgameFeeCode[] handPayAmounts = new EgameFeeCode[]{
            TWENTY_YUAN, THIRTY_YUAN, FIFTY_YUAN, HUNDRED_YUAN
    };
    private static EgameFeeCode[] aidouAmounts = new EgameFeeCode[]{
            TWENTY_YUAN, THIRTY_YUAN, FIFTY_YUAN, HUNDRED_YUAN, THREE_HUNDRED_YUAN, FIVE_HUNDRED_YUAN
    };
    private static EgameFeeCode[] emptyPrices = new EgameFeeCode[0];

    public static boolean smsEnabled = true;
    public static boolean rangeCheckEnabled = true;
    public static boolean cardEnabled = true;

    private String name;
    private int mPrice;

    private EgameFeeCode(String name, int price) {
        this.name = name;
        mPrice = price;
    }

    @SuppressWarnings("unused")
    public String getName() {
        return name;
    }

    public int getPrice() {
        return mPrice;
    }

    /**
     * Scans quickPrices linearly and compares prices; 5 matches FIVE_YUAN and returns true, while
     * 3 or 30 return false.
     */
    public static boolean isQuickPrice(int amount) {
        boolean result = false;
        for (EgameFeeCode egameFeeCode : quickPrices) {
            if (egameFeeCode.getPrice() == amount) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Inclusive range 1..500, so 500 passes and 501 fails; the result is false for every amount
     * while rangeCheckEnabled is false.
     */
    public static boolean isAmountInRange(int amount) {
        return rangeCheckEnabled
                && amount >= ONE_YUAN.getPrice()
                && amount <= FIVE_HUNDRED_YUAN.getPrice();
    }

    public static EgameFeeCode[] getAlipayAmounts() {
        return alipayAmounts;
    }

    /**
     * Same as isAmountInRange but capped at 100 inclusive, so 150 fails; only isHandpayAvailable
     * uses it.
     */
    public static boolean isAmountInSmallRange(int amount) {
        return rangeCheckEnabled
                && amount >= ONE_YUAN.getPrice()
                && amount <= HUNDRED_YUAN.getPrice();
    }

    public static EgameFeeCode[] getHandPayAmounts() {
        return handPayAmounts;
    }

    /**
     * Same bounds as isAmountInRange, 1..500; isAlipayAvailable uses it.
     */
    public static boolean isAmountInLargeRange(int amount) {
        return rangeCheckEnabled
                && amount >= ONE_YUAN.getPrice()
                && amount <= FIVE_HUNDRED_YUAN.getPrice();
    }

    public static EgameFeeCode[] getAidouAmounts() {
        return aidouAmounts;
    }

    /**
     * The amount argument is ignored; the result is just the current smsEnabled flag.
     */
    public static boolean isSmsChannelEnabled(int amount) {
        return smsEnabled;
    }

    /**
     * The amount is ignored here as well; only cardEnabled decides.
     */
    public static boolean isCardChannelEnabled(int amount) {
        return cardEnabled;
    }

    /**
     * Ignores the amount and returns false for every input.
     */
    public static boolean isDisabledChannel(int amount) {
        return false;
    }

    /**
     * All three card getters return this one array, so changing an element through one of them
     * changes what the others return.
     */
    private static EgameFeeCode[] cardAmounts = new EgameFeeCode[]{
            TEN_YUAN, TWENTY_YUAN, THIRTY_YUAN, FIFTY_YUAN, HUNDRED_YUAN, THREE_HUNDRED_YUAN, FIVE_HUNDRED_YUAN
    };

    /**
     * Both default to false, so isAlipayAvailable and isHandpayAvailable return false until some
     * code sets them.
     */
    public static boolean alipayEnabled = false;
    public static boolean handpayEnabled = false;

    public static EgameFeeCode[] getChinaMobileCardCodes() {
        return cardAmounts;
    }

    public static EgameFeeCode[] getChinaTelecomCardCodes() {
        return cardAmounts;
    }

    public static EgameFeeCode[] getChinaUnicomCardCodes() {
        return cardAmounts;
    }

    public static boolean isTelfareAvailable(int amount) {
        // For example, 20 is available only while smsEnabled is true, and 30 never is, because it
        // is not a quick price.
        return isSmsChannelEnabled(amount) && isQuickPrice(amount);
    }

    public static boolean isChinaMobileCardAvailable(int amount) {
        return isCardChannelEnabled(amount) && isAmountInRange(amount);
    }

    public static boolean isChinaTelecomCardAvailable(int amount) {
        return isCardChannelEnabled(amount) && isAmountInRange(amount);
    }

    public static boolean isChinaUnicomCardAvailable(int amount) {
        return isCardChannelEnabled(amount) && isAmountInRange(amount);
    }

    public static boolean isAlipayAvailable(int amount) {
        return alipayEnabled && isAmountInLargeRange(amount);
    }

    public static boolean isHandpayAvailable(int amount) {
        return handpayEnabled && isAmountInSmallRange(amount);
    }

    public static boolean isAidouAvailable(int amount) {
        // Has no enable flag of its own and depends only on the 1..500 range test.
        return isAmountInRange(amount);
    }

}
