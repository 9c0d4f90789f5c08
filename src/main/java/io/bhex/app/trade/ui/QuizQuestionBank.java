/*
 * Builds three fixed banks of fifteen multiple-choice questions on digital assets once, when the
 * class is loaded: one in English, one in simplified Chinese and one in traditional Chinese. Each
 * entry pairs a numbered prompt with four options and the zero-based position of the correct
 * option. The banks keep the same question order, option order and answer positions. So entry i in
 * one bank is the translation of entry i in the others, and a caller can switch language without
 * remapping answers.
 */
package io.bhex.app.trade.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds only static members, and being abstract it is not instantiated; the banks are read
 * straight from the class.
 */
public abstract class QuizQuestionBank {
    /**
     * Raw List of QuizQuestion objects in display order; since it has no generic parameter,
     * callers must cast what they read.
     */
    public static final List englishQuestions;
    /**
     * The same fifteen questions as the English bank, translated into simplified Chinese, at
     * matching positions.
     */
    public static final List simplifiedChineseQuestions;
    /**
     * Traditional Chinese counterpart of the other two banks, with answer positions matching entry
     * for entry.
     */
    public static final List traditionalChineseQuestions;

    static {
        // The numeral in each prompt is part of the text and is not taken from list position, so
        // reordering or inserting a question means renumbering the strings by hand. The trailing 1
        // selects the second option, Blockchain.
        QuizQuestion en1 = new QuizQuestion("1. What is the main technology behind digital assets like Bitcoin?", CollectionsKt.listOf(new String[]{"Wi-Fi", "Blockchain", "Antivirus", "Email"}), 1);
        QuizQuestion en2 = new QuizQuestion("2. What is a cryptocurrency wallet used for?", CollectionsKt.listOf(new String[]{"Storing cash", "Keeping gold", "Managing digital assets", "Saving music"}), 2);
        QuizQuestion en3 = new QuizQuestion("3. Which one is a cryptocurrency?", CollectionsKt.listOf(new String[]{"PayPal", "Ethereum", "Dollar", "Visa"}), 1);
        // Answer positions run from 0 to 3, one per option; here 3 picks the last option, the one
        // about records that can't be changed.
        QuizQuestion en4 = new QuizQuestion("4. Why is blockchain considered secure?", CollectionsKt.listOf(new String[]{"It runs slowly", "It is controlled by one person", "It has no internet", "It stores records that can't be changed"}), 3);
        QuizQuestion en5 = new QuizQuestion("5. What is the purpose of mining in cryptocurrency?", CollectionsKt.listOf(new String[]{"To dig digital gold", "To create more websites", "To verify transactions", "To build games"}), 2);
        QuizQuestion en6 = new QuizQuestion("6. What is a smart contract?", CollectionsKt.listOf(new String[]{"A legal paper", "A code that runs automatically", "A phone app", "A type of NFT"}), 1);
        QuizQuestion en7 = new QuizQuestion("7. Which of these is a risk of using digital assets?", CollectionsKt.listOf(new String[]{"Dirty hands", "Hacking", "Heavy weight", "Short battery"}), 1);
        QuizQuestion en8 = new QuizQuestion("8. What does DeFi stand for?", CollectionsKt.listOf(new String[]{"Digital File", "Decentralized Finance", "Default Finance", "Device Finder"}), 1);
        QuizQuestion en9 = new QuizQuestion("9. What is blockchain technology?", CollectionsKt.listOf(new String[]{"A type of computer virus", "A decentralized ledger that records transactions", "A government database for tracking assets", "A type of cloud storage"}), 1);
        QuizQuestion en10 = new QuizQuestion("10. What is one benefit of digital assets?", CollectionsKt.listOf(new String[]{"Easy to steal", "Only works offline", "Fast and global transactions", "Can only be used in one city"}), 2);
        QuizQuestion en11 = new QuizQuestion("11. What type of digital asset is unique and cannot be copied?", CollectionsKt.listOf(new String[]{"Bitcoin", "Token", "NFT", "Credit Card"}), 2);
        QuizQuestion en12 = new QuizQuestion("12. What is the role of a blockchain ledger?", CollectionsKt.listOf(new String[]{"Stores passwords", "Records and verifies digital transactions", "Hides information", "Deletes old emails"}), 1);
        // Index 0 picks the first option, 21 million; in each bank this is the only question whose
        // answer is the first option.
        QuizQuestion en13 = new QuizQuestion("13. What is the maximum supply of Bitcoin?", CollectionsKt.listOf(new String[]{"21 million", "100 million", "50 million", "Unlimited"}), 0);
        QuizQuestion en14 = new QuizQuestion("14. What should you do before investing in digital assets?", CollectionsKt.listOf(new String[]{"Invest without any research", "Understand the risks and conduct thorough research", "Rely solely on advice from friends", "Ignore market trends and news"}), 1);
        QuizQuestion en15 = new QuizQuestion("15. What is the purpose of a stable coin?", CollectionsKt.listOf(new String[]{"To provide a volatile investment option", "To maintain a stable value by being pegged to a reserve asset", "To replace traditional banking system", "To mine cryptocurrencies"}), 1);
        // Array order sets list order, and every local must be listed here or that question is
        // silently left out of the bank.
        QuizQuestion[] english = new QuizQuestion[]{en1, en2, en3, en4, en5, en6, en7, en8, en9, en10, en11, en12, en13, en14, en15};
        // Kotlin's listOf wraps the array as a List; the final field is set once here and cannot
        // be pointed elsewhere later.
        englishQuestions = CollectionsKt.listOf(english);
        // Options are translated in place without being reordered, which is why the English answer
        // indices still hold, here 1 for the blockchain option.
        QuizQuestion hans1 = new QuizQuestion("1. 比特币等数字资产背后的核心技术是什么？", CollectionsKt.listOf(new String[]{"无线网络（Wi-Fi）", "区块链（Blockchain）", "杀毒软件（Antivirus）", "电子邮件（Email）"}), 1);
        QuizQuestion hans2 = new QuizQuestion("2. 加密货币钱包的作用是什么？", CollectionsKt.listOf(new String[]{"储存现金", "保存黄金", "管理数字资产", "存音乐文件"}), 2);
        // The options keep their English names and only the prompt is translated, so answer 1
        // still selects Ethereum.
        QuizQuestion hans3 = new QuizQuestion("3. 以下哪一项是加密货币？", CollectionsKt.listOf(new String[]{"PayPal", "Ethereum", "Dollar", "Visa"}), 1);
        QuizQuestion hans4 = new QuizQuestion("4. 为什么区块链被认为是安全的？", CollectionsKt.listOf(new String[]{"因为它运行很慢", "因为它由一个人控制", "因为它不连接互联网", "因为它记录的数据无法被篡改"}), 3);
        QuizQuestion hans5 = new QuizQuestion("5. 加密货币中的\"挖矿\"是为了什么目的？", CollectionsKt.listOf(new String[]{"挖掘数字黄金", "创建更多网站", "验证交易", "制作游戏"}), 2);
        QuizQuestion hans6 = new QuizQuestion("6. 什么是智能合约（Smart Contract）？", CollectionsKt.listOf(new String[]{"一份法律文件", "一段可以自动执行的代码", "一款手机应用", "一种NFT类型"}), 1);
        QuizQuestion hans7 = new QuizQuestion("7. 使用数字资产可能面临的风险是？", CollectionsKt.listOf(new String[]{"手太脏", "被黑客攻击", "太重了", "电池太短"}), 1);
        QuizQuestion hans8 = new QuizQuestion("8. \"DeFi\"是什么的缩写？", CollectionsKt.listOf(new String[]{"数字文件（Digital File）", "去中心化金融（Decentralized Finance）", "默认金融（Default Finance）", "设备查找器（Device Finder）"}), 1);
        QuizQuestion hans9 = new QuizQuestion("9. 区块链技术是什么？", CollectionsKt.listOf(new String[]{"一种计算机病毒", "记录交易的去中心化账本", "用于追踪资产的政府数据库", "一种云端存储"}), 1);
        QuizQuestion hans10 = new QuizQuestion("10. 数字资产的一项好处是？", CollectionsKt.listOf(new String[]{"容易被盗", "只能离线使用", "交易快速且全球可用", "只在一个城市使用"}), 2);
        QuizQuestion hans11 = new QuizQuestion("11. 哪种数字资产是独一无二且不可复制的？", CollectionsKt.listOf(new String[]{"比特币（Bitcoin）", "代币（Token）", "NFT", "信用卡（Credit Card）"}), 2);
        QuizQuestion hans12 = new QuizQuestion("12. 区块链账本的作用是什么？", CollectionsKt.listOf(new String[]{"存储密码", "记录并验证数字交易", "隐藏信息", "删除旧邮件"}), 1);
        // The amounts use Chinese units, 2,100万 being 21,000,000, so answer 0 matches the English
        // entry.
        QuizQuestion hans13 = new QuizQuestion("13. 比特币的最大发行量是多少？", CollectionsKt.listOf(new String[]{"2,100万", "1亿", "5,000万", "无上限"}), 0);
        QuizQuestion hans14 = new QuizQuestion("14. 在投资数字资产前你应该怎么做？", CollectionsKt.listOf(new String[]{"不做任何调查就投资", "理解风险并进行充分调研", "只听朋友建议", "忽视市场动态与新闻"}), 1);
        QuizQuestion hans15 = new QuizQuestion("15. 稳定币（Stablecoin）的目的是什么？", CollectionsKt.listOf(new String[]{"提供高波动性投资选择", "通过锚定储备资产来保持币值稳定", "替代传统银行系统", "用于挖掘其他加密货币"}), 1);
        // Listed in the same order as the English array, so both banks hold the same question at
        // each position.
        QuizQuestion[] simplifiedChinese = new QuizQuestion[]{hans1, hans2, hans3, hans4, hans5, hans6, hans7, hans8, hans9, hans10, hans11, hans12, hans13, hans14, hans15};
        simplifiedChineseQuestions = CollectionsKt.listOf(simplifiedChinese);
        // Traditional Chinese entries mirror the simplified ones line for line, changing only
        // characters and wording; answer positions are copied unchanged.
        QuizQuestion hant1 = new QuizQuestion("1. 比特幣等數字資產背後的核心技術是什麼？", CollectionsKt.listOf(new String[]{"無線網路（Wi-Fi）", "區塊鏈（Blockchain）", "殺毒軟件（Antivirus）", "電子郵件（Email）"}), 1);
        QuizQuestion hant2 = new QuizQuestion("2. 加密貨幣錢包的作用是什麼？", CollectionsKt.listOf(new String[]{"儲存現金", "保存黃金", "管理數字資產", "存音樂檔"}), 2);
        QuizQuestion hant3 = new QuizQuestion("3. 以下哪一項是加密貨幣？", CollectionsKt.listOf(new String[]{"PayPal", "Ethereum", "Dollar", "Visa"}), 1);
        QuizQuestion hant4 = new QuizQuestion("4. 為什麼區塊鏈被認為是安全的？", CollectionsKt.listOf(new String[]{"因為它運行很慢", "因為它由一個人控制", "因為它不連接互聯網", "因為它記錄的數據無法被篡改"}), 3);
        // The quotes here are corner brackets, where the simplified bank uses escaped double
        // quotes; in both cases they are just part of the prompt text.
        QuizQuestion hant5 = new QuizQuestion("5. 加密貨幣中的「挖礦」是為了什麼目的？", CollectionsKt.listOf(new String[]{"挖掘數字黃金", "創建更多網站", "驗證交易", "製作遊戲"}), 2);
        QuizQuestion hant6 = new QuizQuestion("6. 什麼是智能合約（Smart Contract）？", CollectionsKt.listOf(new String[]{"一份法律文件", "一段可以自動執行的代碼", "一款手機應用", "一種NFT類型"}), 1);
        QuizQuestion hant7 = new QuizQuestion("7. 使用數字資產可能面臨的風險是？", CollectionsKt.listOf(new String[]{"手太髒", "被黑客攻擊", "太重了", "電池太短"}), 1);
        QuizQuestion hant8 = new QuizQuestion("8. 「DeFi」是什麼的縮寫？", CollectionsKt.listOf(new String[]{"數字文件（Digital File）", "去中心化金融（Decentralized Finance）", "默認金融（Default Finance）", "設備查找器（Device Finder）"}), 1);
        QuizQuestion hant9 = new QuizQuestion("9. 區塊鏈技術是什麼？", CollectionsKt.listOf(new String[]{"一種電腦病毒", "記錄交易的去中心化賬本", "用於追蹤資產的政府資料庫", "一種雲端存儲"}), 1);
        QuizQuestion hant10 = new QuizQuestion("10. 數字資產的一項好處是？", CollectionsKt.listOf(new String[]{"容易被盜", "只能離線使用", "交易快速且全球可用", "只在一個城市使用"}), 2);
        QuizQuestion hant11 = new QuizQuestion("11. 哪種數字資產是獨一無二且不可複製的？", CollectionsKt.listOf(new String[]{"比特幣（Bitcoin）", "代幣（Token）", "NFT", "信用卡（Credit Card）"}), 2);
        QuizQuestion hant12 = new QuizQuestion("12. 區塊鏈帳本的作用是什麼？", CollectionsKt.listOf(new String[]{"存儲密碼", "記錄並驗證數字交易", "隱藏信息", "刪除舊郵件"}), 1);
        // Same unit form as the simplified bank, with 萬 and 億 in place of 万 and 亿, and answer 0
        // again.
        QuizQuestion hant13 = new QuizQuestion("13. 比特幣的最大發行量是多少？", CollectionsKt.listOf(new String[]{"2,100萬", "1億", "5,000萬", "無上限"}), 0);
        QuizQuestion hant14 = new QuizQuestion("14. 在投資數字資產前你應該怎麼做？", CollectionsKt.listOf(new String[]{"不做任何調查就投資", "理解風險並進行充分調研", "只聽朋友建議", "忽視市場動態與新聞"}), 1);
        QuizQuestion hant15 = new QuizQuestion("15. 穩定幣（Stablecoin）的目的是什麼？", CollectionsKt.listOf(new String[]{"提供高波動性投資選擇", "通過錨定儲備資產來保持幣值穩定", "替代傳統銀行系統", "用於挖掘其他加密貨幣"}), 1);
        // Must keep fifteen entries in the same order as the other two arrays, or the banks stop
        // lining up by position.
        QuizQuestion[] traditionalChinese = new QuizQuestion[]{hant1, hant2, hant3, hant4, hant5, hant6, hant7, hant8, hant9, hant10, hant11, hant12, hant13, hant14, hant15};
        // Set last; each static final field must be assigned exactly once before the static block
        // ends, or the class does not compile.
        traditionalChineseQuestions = CollectionsKt.listOf(traditionalChinese);
    }
}
