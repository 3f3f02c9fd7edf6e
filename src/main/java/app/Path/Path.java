/*
 * Gathers, as public static String fields, the relative request names the app uses for server
 * actions, each ending in .htm. There are no methods, so other code reads a name directly, as in
 * Path.appLogin. The fields are not final, so a new value assigned at runtime is seen by every
 * later reader in the same class loader. They are grouped by feature: login and home page, food
 * purchase and acceptance, canteen and staff records, stock out and losses, the three link-site
 * lists, and school reports.
 */
package app.Path;

/**
 * Has no declared constructor or instance state, so an instance made with the implicit constructor
 * carries nothing beyond what the class fields already give.
 */
public class Path {


	/**
	 * These two are the only fields whose value differs from the field name: appLogin maps to
	 * app_login.htm and appFindSystem to app_system.htm. A name written in the app therefore
	 * cannot always be found by searching for the field name.
	 */
	public static String appLogin = "app_login.htm";// app登陆
	public static String appFindSystem = "app_system.htm";// app系统列表查询
	/**
	 * From here on, each value is the field name with .htm added, as app_foodSmailStatistics_index
	 * gives app_foodSmailStatistics_index.htm. Keeping that match lets either form be searched for
	 * the other.
	 */
	public static String app_foodSmailStatistics_index = "app_foodSmailStatistics_index.htm";// app食品小额统计首页列表查询
	/**
	 * Home page queries for campus, food costs, campus detail and a new app version, plus the one
	 * home page entry that writes data, the user image update.
	 */
	public static String findCampusInfo_appindex = "findCampusInfo_appindex.htm";// app首页查询校园
	public static String findFoodExpensesInfo_appindex = "findFoodExpensesInfo_appindex.htm";// app首页查询食品费用
	public static String app_findCampusByCsid_campus = "app_findCampusByCsid_campus.htm";// app首页详情查询自动创建校园信息
	public static String findAppNew_appIndex = "findAppNew_appIndex.htm";// app首页查询新版本
	public static String uplodUserUrl_appIndex = "uplodUserUrl_appIndex.htm";// app首页更新用户图像
	/**
	 * The food purchase home page reads purchase times and food categories here before the detail
	 * list below is fetched.
	 */
	public static String findFoodProTimeInfo_appFoodProIndex = "findFoodProTimeInfo_appFoodProIndex.htm";// app首页查询食品采购信息
	public static String findFoodBigInfo_appFoodProIndex = "findFoodBigInfo_appFoodProIndex.htm";// app首页查询食品大类
	/**
	 * Purchase list, acceptance submit, and the lookup of acceptance rules by purchase contract
	 * form one acceptance flow. Rules are read by contract before the acceptance is sent.
	 */
	public static String app_findListCountDet_foodPro = "app_findListCountDet_foodPro.htm";// app食品采购查询
	public static String app_foodProDetReceivSubmit_foodPro = "app_foodProDetReceivSubmit_foodPro.htm";// app食品采购验收
	public static String app_findFtyycAndFtfyycByFtid_foodPro = "app_findFtyycAndFtfyycByFtid_foodPro.htm";// app食品采购通过采购合同查询验收标准
	public static String app_receiv_pic_Look_dialog = "app_receiv_pic_Look_dialog.htm";// app食品采购验收图片查看对话框
	public static String app_receivPicAdd_foodPro = "app_receivPicAdd_foodPro.htm";// app食品采购验收图片添加
	public static String app_receivpicDown_Dialog = "app_receivpicDown_Dialog.htm";// app食品采购验收图片放大缩小对话框
	/**
	 * Adding a purchase first lists the foods for a campus, then submits the contract purchase.
	 */
	public static String findFoodByCsid_appFoodPur = "findFoodByCsid_appFoodPur.htm";// app食品增加采购查询食品列表
	public static String addFoodProSubmit_appFoodPur = "addFoodProSubmit_appFoodPur.htm";// app食品采购添加合同采购
	public static String app_receivpicPic_delete_table = "app_receivpicPic_delete_table.htm";// app食品采购验收图片删除
	/**
	 * Canteen and canteen staff lookups reached from the food purchase home page. The canteen
	 * management entries below use different names.
	 */
	public static String findCanteen_appFoodProIndex = "findCanteen_appFoodProIndex.htm";// app食品采购食堂查询
	public static String findCanteenStaff_appFoodProIndex = "findCanteenStaff_appFoodProIndex.htm";// app食品采购食堂员工查询
	/**
	 * Off-shelf food records have the full set of five actions: add, edit, delete, fetch one by
	 * id, and list.
	 */
	public static String app_addFoodOff_foodOff = "app_addFoodOff_foodOff.htm";//app添加下架食品信息
	public static String app_editFoodOff_foodOff = "app_editFoodOff_foodOff.htm";//app修改下架食品信息
	public static String app_DelFoodOff_foodOff = "app_DelFoodOff_foodOff.htm";//app删除下架食品信息
	public static String app_findFoodOffByFfid = "app_findFoodOffByFfid.htm";//app通过id查询下架食品信息
	public static String app_listFoodOff_foodOff = "app_listFoodOff_foodOff.htm";//app查询下架食品信息
	/**
	 * Canteen text data and canteen pictures use separate names for both add and edit, so a
	 * picture is sent as its own request next to the record request.
	 */
	public static String addCanteenInfo_appCanteenManage = "addCanteenInfo_appCanteenManage.htm";//app添加食堂信息
	public static String addCanteenInfoPic_appCanteenManage = "addCanteenInfoPic_appCanteenManage.htm";//app上传食堂图片
	public static String findCanteenInfoByCiid_appCanteenManage = "findCanteenInfoByCiid_appCanteenManage.htm";//app查询食堂信息
	public static String editCanteenInfo_appCanteenManage = "editCanteenInfo_appCanteenManage.htm";//app修改食堂信息
	public static String editCanteenInfoPic_appCanteenManage = "editCanteenInfoPic_appCanteenManage.htm";//食堂图片修改
	public static String delCanteenInfo_appCanteenInfo = "delCanteenInfo_appCanteenInfo.htm";//app删除食堂信息
	/**
	 * Staff records follow the canteen pattern. The health certificate picture (Jkz) and the staff
	 * photo (Zp) each have their own add and edit names, apart from the text record.
	 */
	public static String addCanteenStaff_appCanteenStaff = "addCanteenStaff_appCanteenStaff.htm";//app添加食堂员工信息
	public static String addCanteenStaffJkzPic_appCanteenStaff = "addCanteenStaffJkzPic_appCanteenStaff.htm";//app添加食堂员工健康证图片
	public static String addCanteenStaffZpPic_appCanteenStaff = "addCanteenStaffZpPic_appCanteenStaff.htm";//app添加食堂员工照片
	public static String findCanteenStaffByCfid_appCanteenStaff = "findCanteenStaffByCfid_appCanteenStaff.htm";//app查询食堂员工信息
	/**
	 * These three names start the suffix with a capital A (AppCanteenStaff), unlike the add and
	 * delete names around them. The value copies that case exactly.
	 */
	public static String editCanteenStaff_AppCanteenStaff = "editCanteenStaff_AppCanteenStaff.htm";//app修改食堂人员信息
	public static String editCanteenStaffJkzPic_AppCanteenStaff = "editCanteenStaffJkzPic_AppCanteenStaff.htm";//app修改食堂员工健康证图片
	public static String editCanteenStaffZpPic_AppCanteenStaff = "editCanteenStaffZpPic_AppCanteenStaff.htm";//app修改食堂员工照片
	public static String delCanteenStaff_appCanteenStaff = "delCanteenStaff_appCanteenStaff.htm";//app删除食堂员工信息
	/**
	 * Food funding head counts come in a matching find and add pair for each of three groups:
	 * teachers, students and special.
	 */
	public static String findFoodMoneyTea_appFoodMoneyTea = "findFoodMoneyTea_appFoodMoneyTea.htm";//app食品资金查询教师人数
	public static String findFoodMoneyStu_appFoodMoneyStu = "findFoodMoneyStu_appFoodMoneyStu.htm";//app食品资金查询学生人数
	public static String findFoodMoneySpe_appFoodMoneySpe = "findFoodMoneySpe_appFoodMoneySpe.htm";//app食品资金查找特殊人数
	public static String addFoodMoneyTea_appFoodMoneyTea = "addFoodMoneyTea_appFoodMoneyTea.htm";//app食品资金添加教师人数
	public static String addFoodMoneyStu_appFoodMoneyStu = "addFoodMoneyStu_appFoodMoneyStu.htm";//app食品资金添加学生人数
	public static String addFoodMoneySpe_appFoodMoneySpe = "addFoodMoneySpe_appFoodMoneySpe.htm";//app食品资金添加特殊人数
	/**
	 * Stock-out queries: an original list, a separate New variant, and a lookup of which canteens
	 * exist for a campus.
	 */
	public static String app_findListCountDet_foodStockOut = "app_findListCountDet_foodStockOut.htm";//app食品出库查询
	public static String app_findListCountDetNew_foodStockOut = "app_findListCountDetNew_foodStockOut.htm";//app食品出库表新版查询
	public static String app_findAllCfnameByCsid_foodStockOut = "app_findAllCfnameByCsid_foodStockOut.htm";//app食品出库食堂存在查询
	/**
	 * Loss reports: upload the image, send the report data, then edit the matching stock-out
	 * detail row.
	 */
	public static String app_uploadFoodStockBgsq_foodStockBgsq = "app_uploadFoodStockBgsq_foodStockBgsq.htm";//app食品报损上传图片
	public static String app_addFoodStockBgsq_foodStockBgsq = "app_addFoodStockBgsq_foodStockBgsq.htm";//app食品报损上传数据（包括进度）
	public static String app_editFoodStockOutDetByFsdid_foodStockBgsq = "app_editFoodStockOutDetByFsdid_foodStockBgsq.htm";//app食品报损修改出库表明细单中
	public static String app_findListCountDet_foodStorage = "app_findListCountDet_foodStorage.htm";//app食品仓储查询
	/**
	 * Supplementary vouchers: a lookup keyed by three ids, then an add for entries that failed.
	 */
	public static String findStuexpensfs_appStuexpensfs = "findStuexpensfs_appStuexpensfs.htm";//app通过三个id查询补录凭证与检查学生信息
	public static String app_addStuexpensfs = "app_addStuexpensfs.htm";//app对失败的添加补录凭证
	/**
	 * Ration stock entries: the stock list, loss voucher add and list, stock-out vouchers tied to
	 * a purchase contract, and loss photos.
	 */
	public static String listFoodStock_appFoodStock = "listFoodStock_appFoodStock.htm";//app口粮列表查询
	public static String addFoodStockLoss_appFoodStock = "addFoodStockLoss_appFoodStock.htm";//app添加口粮报损凭证
	public static String listFoodStockLoss_appFoodStock = "listFoodStockLoss_appFoodStock.htm";//app报损凭证查询
	public static String listFoodStockOutDet_appFoodStock = "listFoodStockOutDet_appFoodStock.htm";//app查询与采购合同有关的出库凭证
	public static String foodStockLossPic_appFoodStock = "foodStockLossPic_appFoodStock.htm";//app查询出报损照片
	/**
	 * Stock is queried by time, campus and type before the stock-out submit. After that come the
	 * basic stock-out list and its picture viewer.
	 */
	public static String app_findKcByFsotimeAndCsidFsotype_foodOutLibrary = "app_findKcByFsotimeAndCsidFsotype_foodOutLibrary.htm";//app通过Fsotime与csid与fsotype查询食品库存
	public static String app_addFoodStockOutSubmit_foodStockOut = "app_addFoodStockOutSubmit_foodStockOut.htm";//app出库
	public static String app_findListCount_foodStockOut = "app_findListCount_foodStockOut.htm";//app食品基础出库查询
	public static String app_foodStockOut_pic_Look_dialog = "app_foodStockOut_pic_Look_dialog.htm";//食品基础出库查看图片
	/**
	 * The recipe, school and supplier site groups share one five-step shape: list icons, list
	 * sites, add a site, add its picture, delete. Each group uses its own module suffix.
	 */
	public static String findAllIconBillType_appBillSite = "findAllIconBillType_appBillSite.htm";//查询所有图标
	public static String findListCount_appBillSite = "findListCount_appBillSite.htm";//查询食谱网站列表
	public static String submitBillSiteAdd_appBillSite = "submitBillSiteAdd_appBillSite.htm";//添加食谱网站
	public static String submitBillSiteAddPic_appBillSite = "submitBillSiteAddPic_appBillSite.htm";//添加食谱网站图片
	public static String delBillSite_appBillSite = "delBillSite_appBillSite.htm";//删除食谱网站与图片
	public static String findAllIconSchType_appSchoolSite = "findAllIconSchType_appSchoolSite.htm";//查询学校网站图标
	public static String findListCount_appSchoolSite = "findListCount_appSchoolSite.htm";//查询学校网站
	public static String submitSchoolSiteAdd_appSchoolSite = "submitSchoolSiteAdd_appSchoolSite.htm";//添加学校网站
	public static String submitSchoolSiteAddPic_appSchoolSite = "submitSchoolSiteAddPic_appSchoolSite.htm";//添加学校网站图片
	public static String delSchoolSite_appSchoolSite = "delSchoolSite_appSchoolSite.htm";//删除学校网站
	public static String findAllIconSrType_appSupplierSite = "findAllIconSrType_appSupplierSite.htm";//查询供应商网站图标
	public static String findListCount_appSupplierSite = "findListCount_appSupplierSite.htm";//查询供应商网站列表
	public static String submitSupplierSiteAdd_appSupplierSite = "submitSupplierSiteAdd_appSupplierSite.htm";//添加供应商网站
	public static String submitSupplierSiteAddPic_appSupplierSite = "submitSupplierSiteAddPic_appSupplierSite.htm";//添加供应商网站图片
	public static String delSupplierSite_appSupplierSite = "delSupplierSite_appSupplierSite.htm";//删除供应商网站
	/**
	 * Purchase management: list, fetch one by contract id, confirm a single change, confirm a
	 * batch, and the purchase versus acceptance comparison.
	 */
	public static String app_findListCount_foodProManage = "app_findListCount_foodProManage.htm";//食品采购管理查询
	public static String app_selectFoodProByFtid_foodProManage = "app_selectFoodProByFtid_foodProManage.htm";//食品采购管理修改查询
	public static String app_submitFoodProManageConfirm_foodProManage = "app_submitFoodProManageConfirm_foodProManage.htm";//食品采购管理修改
	public static String app_submitFoodProManageBatsConfirm_foodProManage = "app_submitFoodProManageBatsConfirm_foodProManage.htm";//食品采购管理批量修改
	public static String app_findListCountFoodProManageCount_foodProManage = "app_findListCountFoodProManageCount_foodProManage.htm";//食品采购管理与验收对比表格查询
	/**
	 * Food accounts: list categories, find suppliers by category, campus and month, then read or
	 * add account records and their vouchers.
	 */
	public static String app_findAllFoodBig_foodAcc = "app_findAllFoodBig_foodAcc.htm";//查询所有食品大类
	public static String app_findSupplyByFgidAndCsidAndYearAndMonth_foodAcc = "app_findSupplyByFgidAndCsidAndYearAndMonth_foodAcc.htm";//通过食品大类与校园与年月查询
	public static String app_findFoodAccByFgidAndCsidAndYearAndMonthAndSrid_foodAcc = "app_findFoodAccByFgidAndCsidAndYearAndMonthAndSrid_foodAcc.htm";//通过食品大类与校园与年月与供应商查询
	public static String app_findFcthByCsidAndFgidAndYear_foodAcc = "app_findFcthByCsidAndFgidAndYear_foodAcc.htm";//添加食材折合表通过fgid和csid和fcyear查询合同数量
	public static String app_addFoodAcc_foodAcc = "app_addFoodAcc_foodAcc.htm";//添加食品索证索票报账单
	public static String app_addFoodAccDet_foodAcc = "app_addFoodAccDet_foodAcc.htm";//添加索证索票报账单凭证
	public static String app_listFoodAcc_foodAcc = "app_listFoodAcc_foodAcc.htm";//查询索证索票报账单表
	public static String app_listFoodAccDet_foodAcc = "app_listFoodAccDet_foodAcc.htm";//查询索证索票报账单凭证
	public static String app_findFoodAccByFcid_foodAcc = "app_findFoodAccByFcid_foodAcc.htm";//修改查询食品索证索票
	/**
	 * School information tables A to E have one list name each, followed by the year list and the
	 * basic school list.
	 */
	public static String app_findListCount_schInfoAManage = "app_findListCount_schInfoAManage.htm";//学校信息A表查询
	public static String app_findListCount_schInfoBManage = "app_findListCount_schInfoBManage.htm";//学校信息B表查询
	public static String app_findListCount_schInfoCManage = "app_findListCount_schInfoCManage.htm";//学校信息C表查询
	public static String app_findListCount_schInfoDManage = "app_findListCount_schInfoDManage.htm";//学校信息D表查询
	public static String app_findListCount_schInfoEManage = "app_findListCount_schInfoEManage.htm";//学校信息E表查询
	public static String app_findYearAll = "app_findYearAll.htm";//查询所有年份
	public static String app_findListPage_schInfoSManage = "app_findListPage_schInfoSManage.htm";//查询学校基本信息
	/**
	 * Nutrition lookup, food category list, and the purchase statistics table.
	 */
	public static String app_findCsidAndFotime_foodPurNutrition = "app_findCsidAndFotime_foodPurNutrition.htm";//营养计算开始时查询
	public static String app_findAllFoodType_foodPro = "app_findAllFoodType_foodPro.htm";//查询食品大类集合
	public static String app_findListCountFoodProStatic_appFoodPro = "app_findListCountFoodProStatic_appFoodPro.htm";//查询采购管理统计表

}
