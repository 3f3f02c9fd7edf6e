/*
 * Serializable bean that carries the lookup lists a teacher-information form chooses from, such as
 * nation, ID type, politics, health, duties, education, degree and nationality. Each list except
 * nationality is stored by its setter and read through a getter that returns the stored list only
 * when it is non-null and non-empty, and otherwise a new empty list. Nationality ignores its
 * setter: its getter and getListData both return one internal list that the constructor fills with
 * a fixed set of country and region names. Callers can therefore iterate any getter result without
 * a null check.
 */
package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherInforSee implements Serializable {

    /**
     * Fixed version id for Java serialization; serializing a populated instance also needs every
     * element type held in these lists to be Serializable, or writing the object fails.
     */
    private static final long serialVersionUID = 1L;

    private List<NationBean> tcnation;//民族
    private List<IdTypeBean> tccertype;//证件种类
    private List<String> tcnationality ;//国籍
    private List<MandarinLevelBean> tcmandarinle;//普通话水平
    private List<PlBean> tcpoliticssta;//政治面貌
    private List<PhysicalconditionBean> tchealth;//健康状况
    private List<PostgradeBean> tcpositionlevel;//职务级别
    private List<PtpositionsBean> tcnowengageduties;//现从事职务
    private List<DutyBean> tcduty;//职务
    private List<EcBean> tced;//文化程度
    private List<DegreeBean> tcde;//学位

    /**
     * Built at field initialisation, which runs before the constructor body, so the list exists
     * and is empty when the constructor fills it; only the fixed names ever go into it here.
     */
    private List<String> listData = new ArrayList<String>();


    public TeacherInforSee() {
        // The field is passed in and filled in place, so each new instance starts with its own
        // list of 242 names.
        add(listData);
    }

    public List<NationBean> getTcnation() {

        // A stored list with at least one element is returned as is, the same reference the setter
        // received. A null or empty stored list yields a fresh ArrayList on every call, so
        // elements added to that returned list are not kept: after setTcnation(empty),
        // getTcnation().add(x) leaves the bean still empty and the next call returns another empty
        // list.
        return (tcnation != null && !"null".equals(tcnation) && tcnation.size() > 0) ? tcnation : new ArrayList<NationBean>();
    }

    public void setTcnation(List<NationBean> tcnation) {
        // Keeps the caller's reference without copying, so later changes the caller makes to that
        // list show through the getter.
        this.tcnation = tcnation;
    }

    public List<IdTypeBean> getTccertype() {
        // Same rule as the other getters: the stored list when non-null and non-empty, otherwise a
        // new empty list that is not stored back.
        return (tccertype != null && !"null".equals(tccertype) && tccertype.size() > 0) ? tccertype : new ArrayList<IdTypeBean>();
    }

    public void setTccertype(List<IdTypeBean> tccertype) {
        this.tccertype = tccertype;
    }

    // Nationalities come from the fixed built-in list, not from the set value
    public List<String> getTcnationality() {
        // Returns the internal list itself, the same object getListData returns, so changes made
        // through either getter change what both return.
        return listData;
    }

    public void setTcnationality(List<String> tcnationality) {
        // The value stored here is read by neither getTcnationality nor any other getter in this
        // class.
        this.tcnationality = tcnationality;
    }

    public List<PlBean> getTcpoliticssta() {
        // An empty stored list and an unset one give the same result, a new empty list, so callers
        // cannot tell the two apart.
        return (tcpoliticssta != null && !"null".equals(tcpoliticssta) && tcpoliticssta.size() > 0) ? tcpoliticssta : new ArrayList<PlBean>();
    }

    public void setTcpoliticssta(List<PlBean> tcpoliticssta) {
        this.tcpoliticssta = tcpoliticssta;
    }

    public List<PhysicalconditionBean> getTchealth() {
        // Returns the stored reference when it holds elements; edits to it alter the list the bean
        // holds.
        return (tchealth != null && !"null".equals(tchealth) && tchealth.size() > 0) ? tchealth : new ArrayList<PhysicalconditionBean>();
    }

    public void setTchealth(List<PhysicalconditionBean> tchealth) {
        this.tchealth = tchealth;
    }

    public List<PtpositionsBean> getTcnowengageduties() {
        // Same null-or-empty fallback as the other getters; the fallback list is new on every
        // call.
        return (tcnowengageduties != null && !"null".equals(tcnowengageduties) && tcnowengageduties.size() > 0) ? tcnowengageduties : new ArrayList<PtpositionsBean>();
    }

    public void setTcnowengageduties(List<PtpositionsBean> tcnowengageduties) {
        this.tcnowengageduties = tcnowengageduties;
    }

    public List<DutyBean> getTcduty() {
        // Same pattern: the stored list when it holds elements, otherwise a new empty list.
        return (tcduty != null && !"null".equals(tcduty) && tcduty.size() > 0) ? tcduty : new ArrayList<DutyBean>();
    }

    public void setTcduty(List<DutyBean> tcduty) {
        this.tcduty = tcduty;
    }

    public List<MandarinLevelBean> getTcmandarinle() {
        // Guarded like the other lookup getters, so a form reading this before any setter call
        // gets an empty list, not null.
        return (tcmandarinle != null && !"null".equals(tcmandarinle) && tcmandarinle.size() > 0) ? tcmandarinle : new ArrayList<MandarinLevelBean>();
    }

    public void setTcmandarinle(List<MandarinLevelBean> tcmandarinle) {
        this.tcmandarinle = tcmandarinle;
    }

    public List<PostgradeBean> getTcpositionlevel() {
        // Guarded like the other lookup getters; the stored list is returned unchanged when it
        // holds elements.
        return (tcpositionlevel != null && !"null".equals(tcpositionlevel) && tcpositionlevel.size() > 0) ? tcpositionlevel : new ArrayList<PostgradeBean>();
    }

    public void setTcpositionlevel(List<PostgradeBean> tcpositionlevel) {
        this.tcpositionlevel = tcpositionlevel;
    }

    public List<EcBean> getTced() {
        // Same null-or-empty fallback; nothing is written back to the field.
        return (tced != null && !"null".equals(tced) && tced.size() > 0) ? tced : new ArrayList<EcBean>();
    }

    public void setTced(List<EcBean> tced) {
        this.tced = tced;
    }

    public List<DegreeBean> getTcde() {
        // Same null-or-empty fallback as the other getters.
        return (tcde != null && !"null".equals(tcde) && tcde.size() > 0) ? tcde : new ArrayList<DegreeBean>();
    }

    public void setTcde(List<DegreeBean> tcde) {
        this.tcde = tcde;
    }

    /**
     * Appends 242 names in fixed order to whatever list it is given and never clears it first, so
     * calling it again on the bean's own list repeats every name. The list passed in must accept
     * add; an unmodifiable list makes the first add throw UnsupportedOperationException.
     */
    public void add(List<String> listData) {

        // The first four entries are the People's Republic of China and the three regions that
        // follow it, so they come first in any display that keeps this order.
        listData.add("中华人民共和国");
        listData.add("中国香港特别行政区");
        listData.add("中国澳门特别行政区");
        listData.add("中国台湾");
        listData.add("阿富汗");
        listData.add("阿尔巴尼亚共和国");
        listData.add("阿尔及利亚民主人民共和国");
        listData.add("美属萨摩亚");
        listData.add("安道尔公国");
        listData.add("安哥拉共和国");
        listData.add("安圭拉");
        listData.add("南极洲");
        listData.add("安提瓜和巴布达");
        listData.add("阿根廷共和国");
        listData.add("亚美尼亚共和国");
        listData.add("阿鲁巴");
        listData.add("澳大利亚联邦");
        listData.add("奥地利共和国");
        listData.add("阿塞拜疆共和国");
        listData.add("巴哈马联邦");
        listData.add("巴林国");
        listData.add("孟加拉人民共和国");
        listData.add("巴巴多斯");
        listData.add("白俄罗斯共和国");
        listData.add("比利时王国");
        listData.add("伯利兹");
        listData.add("贝宁共和国");
        listData.add("百慕大");
        listData.add("不丹王国");
        listData.add("玻利维亚共和国");
        listData.add("波斯尼亚和黑塞哥维那");
        listData.add("博茨瓦纳共和国");
        listData.add("布维岛");
        listData.add("巴西联邦共和国");
        listData.add("英属印度洋领地");
        listData.add("文莱达鲁萨兰国");
        listData.add("保加利亚共和国");
        listData.add("布基纳法索");
        listData.add("布隆迪共和国");
        listData.add("柬埔寨王国");
        listData.add("喀麦隆共和国");
        listData.add("加拿大");
        listData.add("佛得角共和国");
        listData.add("开曼群岛");
        listData.add("中非共和国");
        listData.add("乍得共和国");
        listData.add("智利共和国");
        listData.add("圣诞岛");
        listData.add("科科斯(基林)群岛");
        listData.add("哥伦比亚共和国");
        listData.add("科摩罗伊斯兰联邦共和国");
        listData.add("刚果共和国");
        listData.add("刚果民主共和国");
        listData.add("库克群岛");
        listData.add("哥斯达黎加共和国");
        listData.add("科特迪瓦共和国");
        listData.add("克罗地亚共和国");
        listData.add("古巴共和国");
        listData.add("塞浦路斯共和国");
        listData.add("捷克共和国");
        listData.add("丹麦王国");
        listData.add("吉布提共和国");
        listData.add("多米尼克国");
        listData.add("多米尼加共和国");
        listData.add("东帝汶");
        listData.add("厄瓜多尔共和国");
        listData.add("阿拉伯埃及共和国");
        listData.add("萨尔瓦多共和国");
        listData.add("赤道几内亚共和国");
        listData.add("厄立特里亚国");
        listData.add("爱沙尼亚共和国");
        listData.add("埃塞俄比亚联邦民主共和国");
        listData.add("福克兰群岛（马尔维纳斯）");
        listData.add("法罗群岛");
        listData.add("斐济群岛共和国");
        listData.add("芬兰共和国");
        listData.add("法兰西共和国");
        listData.add("法属圭亚那");
        listData.add("法属波利尼西亚");
        listData.add("法属南部领土");
        listData.add("加蓬共和国");
        listData.add("冈比亚共和国");
        listData.add("格鲁吉亚");
        listData.add("德意志联邦共和国");
        listData.add("加纳共和国");
        listData.add("直布罗陀");
        listData.add("希腊共和国");
        listData.add("格陵兰");
        listData.add("格林纳达");
        listData.add("瓜德罗普");
        listData.add("关岛");
        listData.add("危地马拉共和国");
        listData.add("几内亚共和国");
        listData.add("几内亚比绍共和国");
        listData.add("圭亚那合作共和国");
        listData.add("海地共和国");
        listData.add("赫德岛和麦克唐纳岛");
        listData.add("洪都拉斯共和国");
        listData.add("匈牙利共和国");
        listData.add("冰岛共和国");
        listData.add("印度共和国");
        listData.add("印度尼西亚共和国");
        listData.add("伊朗伊斯兰共和国");
        listData.add("伊拉克共和国");
        listData.add("爱尔兰");
        listData.add("以色列国");
        listData.add("意大利共和国");
        listData.add("牙买加");
        listData.add("日本国");
        listData.add("约旦哈希姆王国");
        listData.add("哈萨克斯坦共和国");
        listData.add("肯尼亚共和国");
        listData.add("基里巴斯共和国");
        listData.add("朝鲜民主主义人民共和国");
        listData.add("大韩民国");
        listData.add("科威特国");
        listData.add("吉尔吉斯共和国");
        listData.add("老挝人民民主共和国");
        listData.add("拉脱维亚共和国");
        listData.add("黎巴嫩共和国");
        listData.add("莱索托王国");
        listData.add("利比里亚共和国");
        listData.add("大阿拉伯利比亚人民社会主");
        listData.add("列支敦士登公国");
        listData.add("立陶宛共和国");
        listData.add("卢森堡大公国");
        listData.add("前南斯拉夫马其顿共和国");
        listData.add("马达加斯加共和国");
        listData.add("马拉维共和国");
        listData.add("马来西亚");
        listData.add("马尔代夫共和国");
        listData.add("马里共和国");
        listData.add("马耳他共和国");
        listData.add("马绍尔群岛共和国");
        listData.add("马提尼克");
        listData.add("毛里塔尼亚伊斯兰共和国");
        listData.add("毛里求斯共和国");
        listData.add("马约特");
        listData.add("墨西哥合众国");
        listData.add("密克罗尼西亚联邦");
        listData.add("摩尔多瓦共和国");
        listData.add("摩纳哥公国");
        listData.add("蒙古国");
        listData.add("蒙特赛拉特");
        listData.add("摩洛哥王国");
        listData.add("莫桑比克共和国");
        listData.add("缅甸联邦");
        listData.add("纳米比亚共和国");
        listData.add("瑙鲁共和国");
        listData.add("尼泊尔王国");
        listData.add("荷兰王国");
        listData.add("荷属安的列斯");
        listData.add("新喀里多尼亚");
        listData.add("新西兰");
        listData.add("尼加拉瓜共和国");
        listData.add("尼日尔共和国");
        listData.add("尼日利亚联邦共和国");
        listData.add("纽埃");
        listData.add("诺福克岛");
        listData.add("北马里亚纳自由联邦");
        listData.add("挪威王国");
        listData.add("阿曼苏丹国");
        listData.add("巴基斯坦伊斯兰共和国");
        listData.add("帕劳共和国");
        listData.add("巴勒斯坦国");
        listData.add("巴拿马共和国");
        listData.add("巴布亚新几内亚独立国");
        listData.add("巴拉圭共和国");
        listData.add("秘鲁共和国");
        listData.add("菲律宾共和国");
        listData.add("皮特凯恩");
        listData.add("波兰共和国");
        listData.add("葡萄牙共和国");
        listData.add("波多黎各");
        listData.add("卡塔尔国");
        listData.add("留尼汪");
        listData.add("罗马尼亚");
        listData.add("俄罗斯联邦");
        listData.add("卢旺达共和国");
        listData.add("圣赫勒拿");
        listData.add("圣基茨和尼维斯联邦");
        listData.add("圣卢西亚");
        listData.add("圣皮埃尔和密克隆");
        listData.add("圣文森特和格林纳丁斯");
        listData.add("萨摩亚独立国");
        listData.add("圣马力诺共和国");
        listData.add("圣多美和普林西比民主共和");
        listData.add("沙特阿拉伯王国");
        listData.add("塞内加尔共和国");
        listData.add("塞舌尔共和国");
        listData.add("塞拉利昂共和国");
        listData.add("新加坡共和国");
        listData.add("斯洛伐克共和国");
        listData.add("斯洛文尼亚共和国");
        listData.add("所罗门群岛");
        listData.add("索马里共和国");
        listData.add("南非共和国");
        listData.add("南乔治亚岛和南桑德韦奇岛");
        listData.add("西班牙王国");
        listData.add("斯里兰卡民主社会主义共和");
        listData.add("苏丹共和国");
        listData.add("苏里南共和国");
        listData.add("斯瓦尔巴岛和扬马延岛");
        listData.add("斯威士兰王国");
        listData.add("瑞典王国");
        listData.add("瑞士联邦");
        listData.add("阿拉伯叙利亚共和国");
        listData.add("塔吉克斯坦共和国");
        listData.add("坦桑尼亚联合共和国");
        listData.add("泰王国");
        listData.add("多哥共和国");
        listData.add("托克劳");
        listData.add("汤加王国");
        listData.add("特立尼达和多巴哥共和国");
        listData.add("突尼斯共和国");
        listData.add("土耳其共和国");
        listData.add("土库曼斯坦");
        listData.add("特克斯和凯科斯群岛");
        listData.add("图瓦卢");
        listData.add("乌干达共和国");
        listData.add("乌克兰");
        listData.add("阿拉伯联合酋长国");
        listData.add("大不列颠及北爱尔兰联合王");
        listData.add("美利坚合众国");
        listData.add("美国本土外小岛屿");
        listData.add("乌拉圭东岸共和国");
        listData.add("乌兹别克斯坦共和国");
        listData.add("瓦努阿图共和国");
        listData.add("梵蒂冈城国");
        listData.add("委内瑞拉共和国");
        listData.add("越南社会主义共和国");
        listData.add("英属维尔京群岛");
        listData.add("美属维尔京群岛");
        listData.add("瓦利斯和富图纳");
        listData.add("西撒哈拉");
        listData.add("也门共和国");
        listData.add("南斯拉夫联盟共和国");
        listData.add("赞比亚共和国");
        listData.add("津巴布韦共和国");
        // The catch-all "other regions" entry is not last; two more names follow it.
        listData.add("其他地区");
        listData.add("塞尔维亚共和国");
        listData.add("黑山共和国");
    }

    /**
     * Returns the same instance as getTcnationality, not a copy, so changes made through this
     * getter change the nationality options as well.
     */
    public List<String> getListData() {
        return listData;
    }
}
