/*
 * Holds one student's school-roll record as a flat, serializable set of String fields. Each field
 * is public and also has a getter/setter pair that reads or writes it with no conversion or
 * checking. Personal details, enrollment data, addresses, yes/no flags, two family members and
 * current class placement all sit on one object, so the code that fills it and the code that reads
 * it share this state directly. No constructor is declared, so the implicit no-argument one leaves
 * every field null until something sets it, and no call order is required.
 */
package fenviLia.Bean.SchoolRoll;

import java.io.Serializable;

/**
 *学籍信息
 * */
public class SchoolRoll implements Serializable{
	/**
	 * The fixed serialVersionUID keeps older serialized instances readable after fields are added
	 * or removed. Standard Java deserialization leaves a newly added field null and drops a stream
	 * field that no longer exists, so renaming a field loses its stored value in the same way.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The class defines no equals or hashCode, so two records with the same srid are still
	 * different objects in a Set or as map keys. Code that looks up a student must compare srid
	 * itself, and nothing here checks its format or uniqueness.
	 */
	public String srid;//id
	public String studentName;//学生姓名
	public String gender;// 性别
	/**
	 * Dates here and in admissiondate are plain Strings, so no format is parsed or enforced. Code
	 * that compares or sorts them gets text ordering, which matches date ordering only if every
	 * producer writes the same fixed-width layout.
	 */
	public String datebirth;//出生日期
	public String placeorigin;// 出生地
	/**
	 * Each ...Id field pairs with a text field: birthaddressId with birthaddress, and likewise
	 * auxiliaryRegistered, originalcity, familyregistered and familytworegistered. The two halves
	 * are set independently, so changing one never updates the other, and callers must keep them
	 * consistent.
	 */
	public String birthaddressId;
	public String birthaddress;// 出生地点
	public String srnation;// 民族
	public String nationality;// 国籍
	public String beijingnoid;// 北京电子登记号
	/**
	 * This capitalized field name differs from the JavaBeans property name its accessors define
	 * (nationalstudentnumber). Code that binds by public field name and code that binds through
	 * getters and setters therefore see different names. The same split applies to
	 * Accountproperties, Bloodtype, Specialty and Intoacademicyear.
	 */
	public String Nationalstudentnumber;// 全国学生统一号码
	public String identitytype;// 身份类型
	public String validityidentity;//证件有效性
	public String hongmacaochinese;// 港 澳 台 华 侨 子弟
	public String health;// 健康状况
	public String politicallandscape;// 政治面貌
	public String idcard;// 身份证号
	public String typesdisability;//残疾类型
	public String purchasedegree;//购房时间
	public String learningregularclass;//随同班内学习无备用生源
	public String auxiliaryRegistered;// 辅助属性
	public String auxiliaryRegisteredId;
	/**
	 * originalcity and studentssource are separate values with separate accessors, and nothing
	 * here derives one from the other.
	 */
	public String originalcity;//原始家庭所在地
	public String originalcityId;//原始家庭所在地id
	public String studentssource;//生源地
	public String entranceway;// 入学途径
	public String admissiondate;// 入学日期
	public String waystudying;// 就读方式
	/**
	 * The present, mailing and home addresses are three independent Strings; filling one does not
	 * default the others, so each can be null on its own.
	 */
	public String presentaddress;// 现住地址
	public String mailingaddress;// 通讯地址
	public String homeaddress;// 家庭住址
	public String phone;// 电话
	public String postcode;//邮政编码
	public String schoolbus;//校车
	/**
	 * The yes/no flags from here through yesnomartyrs are free Strings, not booleans, and this
	 * class fixes no encoding. Null, empty and any other text are all accepted, so the caller must
	 * decide how to read them.
	 */
	public String yesnoonlychild;// 是否独生子女
	public String yesNoeducation;// 是否多孩教育补助标准享受学生
	public String yesnochildren;// 是否留守儿童
	public String yesNosupport;// 是否建档立卡贫困户，困难家庭，低收入家庭
	public String yesnoupplement;// 是否纳入免费营养的补充对象
	public String yesnoorphan;// 是否孤儿
	public String yesnomartyrs;//是否烈士子女
	public String familyregisteredId;
	public String familyregistered;//户籍属性
	public String familytworegisteredId;//户籍地址 id
	public String familytworegistered;//户籍地址 详细地址
	public String Accountproperties;// 现户籍性质
	public String upperlower;// 是否上下学生非上下学生
	public String uppermethods;// 上下学生路上方式
	public String nameused;// 曾用名
	public String Bloodtype;//血型
	public String Specialty;//特长
	public String schoolnum;//学号
	/**
	 * classnumber and classnumber1 are two distinct values reached through getClassnumber and
	 * getClassnumber1; setting one leaves the other untouched.
	 */
	public String classnumber;//班号
	public String classnumber1;//班级编号
	public String email;//邮箱
	public String homepage;//个人主页
	public String enrollmentnumber;//报名号
	public String identificationcode;//省考识别码
	public String remarks;//备注
	
	/**
	 * The member1 and member2 groups hold the same kinds of data for two family members, but their
	 * names are not parallel. member1description pairs with member2explain, yesnoguardian with
	 * member2guardian, idcardtype with member2idcardtype, member1srnation with member2Nation, and
	 * member1post with member2job. Code that copies or maps between the two groups has to use
	 * these exact names.
	 */
	public String member1name;
	 public String member1relationship; //家长关系
	    public String member1description;//家长说明
	    public String member1address;//家长地址
	    public String member1phone; //家长电话
	    /**
	     * This field and idcardtype belong to the first family member but carry no member1 prefix,
	     * unlike their member2 counterparts, so a search for member1 names misses them.
	     */
	    public String yesnoguardian; //监护人
	    public String idcardtype; //证件类型
	    public String member1idcardnumber; //证件编号
	    public String member1srnation; //民族
	    public String member1work; //所在单位
	    public String member1post; //职务
	    
	    public String member2name;
		 public String member2relationship; //家长关系
		    public String member2explain;//家长说明
		    public String member2address;//家长地址
		    public String member2phone; //家长手机
		    public String member2guardian; //监护人
		    public String member2idcardtype; //证件类型
		    public String member2idcardnumber; //证件编号
		    public String member2Nation; //民族
		    public String member2work; //工作单位
		    public String member2job; //职位
		    /**
		     * workerstheirchildren has no described meaning and no link to any other field here;
		     * its accessors store and return it as given.
		     */
		    public String workerstheirchildren;
		    public String schooladdress;/**学校地址*/
		    public String schoolphone;/**学校电话*/
		    public String gradename;//年级名称、
		    public String classname;//班级名称
		    /**
		     * Intoacademicyear is text like every other field, so nothing converts it to a year
		     * number or checks it against admissiondate.
		     */
		    public String Intoacademicyear;//入学学年
		    public String classstatus;//班级类别
		    /**
		     * The values listed in the comment are not enforced, so any String, or null, can be
		     * stored and readers must handle unexpected text.
		     */
		    public String studentstatus;//学生状态	在读、毕业、离校
		    public String classtransferexplain;//转班说明
			/**
			 * Both csname and classname are described as the class name, but they are independent
			 * fields. Filling one does not fill the other, so a reader must know which one the
			 * producing code sets.
			 */
			public String csname;//班级名称
		    /**
		     * previousschool and originalclass record where the student came from, and they are
		     * kept apart from the current gradename, classname and csname values.
		     */
		    public String previousschool;//原学校
		    public String originalclass;//原班级
		    public String semester;//学期
		    
		    
			/**
			 * The accessors from here on only read or write the matching public field. Because the
			 * fields are public, a direct assignment skips them entirely, and neither path
			 * validates or normalizes the value.
			 */
			public String getMember1work() {
				return member1work;
			}
			public void setMember1work(String member1work) {
				this.member1work = member1work;
			}
			public String getMember1post() {
				return member1post;
			}
			public void setMember1post(String member1post) {
				this.member1post = member1post;
			}
			
			public String getMember2idcardtype() {
				return member2idcardtype;
			}
			public void setMember2idcardtype(String member2idcardtype) {
				this.member2idcardtype = member2idcardtype;
			}
			public String getMember2idcardnumber() {
				return member2idcardnumber;
			}
			public void setMember2idcardnumber(String member2idcardnumber) {
				this.member2idcardnumber = member2idcardnumber;
			}
			public String getMember2Nation() {
				return member2Nation;
			}
			public void setMember2Nation(String member2Nation) {
				this.member2Nation = member2Nation;
			}
			public String getMember2work() {
				return member2work;
			}
			public void setMember2work(String member2work) {
				this.member2work = member2work;
			}
			public String getMember2job() {
				return member2job;
			}
			public void setMember2job(String member2job) {
				this.member2job = member2job;
			}
			/**
			 * The member1 accessors appear in a different order from the field declarations; their
			 * position has no effect on behaviour.
			 */
			public String getMember1name() {
				return member1name;
			}
			public void setMember1name(String member1name) {
				this.member1name = member1name;
			}
			
			public String getMember1relationship() {
				return member1relationship;
			}
			public void setMember1relationship(String member1relationship) {
				this.member1relationship = member1relationship;
			}
			public String getMember1description() {
				return member1description;
			}
			public void setMember1description(String member1description) {
				this.member1description = member1description;
			}
			public String getMember1address() {
				return member1address;
			}
			public void setMember1address(String member1address) {
				this.member1address = member1address;
			}
			public String getMember1phone() {
				return member1phone;
			}
			public void setMember1phone(String member1phone) {
				this.member1phone = member1phone;
			}
			
			public String getYesnoguardian() {
				return yesnoguardian;
			}
			public void setYesnoguardian(String yesnoguardian) {
				this.yesnoguardian = yesnoguardian;
			}
			public String getIdcardtype() {
				return idcardtype;
			}
			public void setIdcardtype(String idcardtype) {
				this.idcardtype = idcardtype;
			}
			public String getMember1idcardnumber() {
				return member1idcardnumber;
			}
			public void setMember1idcardnumber(String member1idcardnumber) {
				this.member1idcardnumber = member1idcardnumber;
			}
			public String getMember1srnation() {
				return member1srnation;
			}
			public void setMember1srnation(String member1srnation) {
				this.member1srnation = member1srnation;
			}
			
			public String getMember2name() {
				return member2name;
			}
			public void setMember2name(String member2name) {
				this.member2name = member2name;
			}
			public String getMember2relationship() {
				return member2relationship;
			}
			public void setMember2relationship(String member2relationship) {
				this.member2relationship = member2relationship;
			}
			public String getMember2explain() {
				return member2explain;
			}
			public void setMember2explain(String member2explain) {
				this.member2explain = member2explain;
			}
			public String getMember2address() {
				return member2address;
			}
			public void setMember2address(String member2address) {
				this.member2address = member2address;
			}
			public String getMember2phone() {
				return member2phone;
			}
			public void setMember2phone(String member2phone) {
				this.member2phone = member2phone;
			}
			public String getMember2guardian() {
				return member2guardian;
			}
			public void setMember2guardian(String member2guardian) {
				this.member2guardian = member2guardian;
			}
			public String getWorkerstheirchildren() {
				return workerstheirchildren;
			}
			public void setWorkerstheirchildren(String workerstheirchildren) {
				this.workerstheirchildren = workerstheirchildren;
			}
			
			/**
			 * getSrid returns the record's identifier field unchanged, so a null srid reaches the
			 * caller as null.
			 */
			public String getSrid() {
				return srid;
			}
			public void setSrid(String srid) {
				this.srid = srid;
			}
		    
		    /**
		     * @return the previousschool
		     */
		    public String getPreviousschool() {
				return previousschool;
			}
		    
			/**
			 * @param previousschool the previousschool to set
			 */
			public void setPreviousschool(String previousschool) {
				this.previousschool = previousschool;
			}
			/**
			 * @return the originalclass
			 */
			public String getOriginalclass() {
				return originalclass;
			}
			/**
			 * @param originalclass the originalclass to set
			 */
			public void setOriginalclass(String originalclass) {
				this.originalclass = originalclass;
			}
			public String getSemester() {
				return semester;
			}
			public void setSemester(String semester) {
				this.semester = semester;
			}
		    
		    
		/**
		 * @return the csname
		 */
		public String getCsname() {
			return csname;
		}
		/**
		 * @param csname the csname to set
		 */
		public void setCsname(String csname) {
			this.csname = csname;
		}
		public String getBirthaddressId() {
			return birthaddressId;
		}
		public void setBirthaddressId(String birthaddressId) {
			this.birthaddressId = birthaddressId;
		}
		public String getAuxiliaryRegisteredId() {
			return auxiliaryRegisteredId;
		}
		public void setAuxiliaryRegisteredId(String auxiliaryRegisteredId) {
			this.auxiliaryRegisteredId = auxiliaryRegisteredId;
		}
		public String getOriginalcityId() {
			return originalcityId;
		}
		public void setOriginalcityId(String originalcityId) {
			this.originalcityId = originalcityId;
		}
		public String getFamilyregisteredId() {
			return familyregisteredId;
		}
		public void setFamilyregisteredId(String familyregisteredId) {
			this.familyregisteredId = familyregisteredId;
		}
		public String getFamilytworegisteredId() {
			return familytworegisteredId;
		}
		public void setFamilytworegisteredId(String familytworegisteredId) {
			this.familytworegisteredId = familytworegisteredId;
		}
		public String getStudentName() {
			return studentName;
		}
		public void setStudentName(String studentName) {
			this.studentName = studentName;
		}
	
		public String getBirthaddress() {
			return birthaddress;
		}
		public void setBirthaddress(String birthaddress) {
			this.birthaddress = birthaddress;
		}
		public String getAuxiliaryRegistered() {
			return auxiliaryRegistered;
		}
		public void setAuxiliaryRegistered(String auxiliaryRegistered) {
			this.auxiliaryRegistered = auxiliaryRegistered;
		}
		public String getOriginalcity() {
			return originalcity;
		}
		public void setOriginalcity(String originalcity) {
			this.originalcity = originalcity;
		}
		
		public String getFamilyregistered() {
			return familyregistered;
		}
		public void setFamilyregistered(String familyregistered) {
			this.familyregistered = familyregistered;
		}
		
		public String getFamilytworegistered() {
			return familytworegistered;
		}
		public void setFamilytworegistered(String familytworegistered) {
			this.familytworegistered = familytworegistered;
		}
		public String getGender() {
			return gender;
		}
		public void setGender(String gender) {
			this.gender = gender;
		}
		public String getDatebirth() {
			return datebirth;
		}
		public void setDatebirth(String datebirth) {
			this.datebirth = datebirth;
		}
		public String getPlaceorigin() {
			return placeorigin;
		}
		public void setPlaceorigin(String placeorigin) {
			this.placeorigin = placeorigin;
		}
		public String getSrnation() {
			return srnation;
		}
		public void setSrnation(String srnation) {
			this.srnation = srnation;
		}
		public String getNationality() {
			return nationality;
		}
		public void setNationality(String nationality) {
			this.nationality = nationality;
		}
		public String getIdentitytype() {
			return identitytype;
		}
		public void setIdentitytype(String identitytype) {
			this.identitytype = identitytype;
		}
		public String getHongmacaochinese() {
			return hongmacaochinese;
		}
		public void setHongmacaochinese(String hongmacaochinese) {
			this.hongmacaochinese = hongmacaochinese;
		}
		public String getHealth() {
			return health;
		}
		public void setHealth(String health) {
			this.health = health;
		}
		public String getPoliticallandscape() {
			return politicallandscape;
		}
		public void setPoliticallandscape(String politicallandscape) {
			this.politicallandscape = politicallandscape;
		}
		public String getIdcard() {
			return idcard;
		}
		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}
		public String getAccountproperties() {
			return Accountproperties;
		}
		public void setAccountproperties(String accountproperties) {
			// The parameter name differs from the field only in the case of its first letter,
			// which is why this assignment works without this. If the parameter were renamed to
			// exactly match the field, the statement would assign the parameter to itself and
			// leave the field unchanged.
			Accountproperties = accountproperties;
		}
		public String getAdmissiondate() {
			return admissiondate;
		}
		public void setAdmissiondate(String admissiondate) {
			this.admissiondate = admissiondate;
		}
		public String getEntranceway() {
			return entranceway;
		}
		public void setEntranceway(String entranceway) {
			this.entranceway = entranceway;
		}
		public String getWaystudying() {
			return waystudying;
		}
		public void setWaystudying(String waystudying) {
			this.waystudying = waystudying;
		}
		public String getPresentaddress() {
			return presentaddress;
		}
		public void setPresentaddress(String presentaddress) {
			this.presentaddress = presentaddress;
		}
		public String getMailingaddress() {
			return mailingaddress;
		}
		public void setMailingaddress(String mailingaddress) {
			this.mailingaddress = mailingaddress;
		}
		public String getHomeaddress() {
			return homeaddress;
		}
		public void setHomeaddress(String homeaddress) {
			this.homeaddress = homeaddress;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public String getPostcode() {
			return postcode;
		}
		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}
		public String getYesnoonlychild() {
			return yesnoonlychild;
		}
		public void setYesnoonlychild(String yesnoonlychild) {
			this.yesnoonlychild = yesnoonlychild;
		}
		public String getYesNoeducation() {
			return yesNoeducation;
		}
		public void setYesNoeducation(String yesNoeducation) {
			this.yesNoeducation = yesNoeducation;
		}
		public String getYesnochildren() {
			return yesnochildren;
		}
		public void setYesnochildren(String yesnochildren) {
			this.yesnochildren = yesnochildren;
		}
		public String getYesNosupport() {
			return yesNosupport;
		}
		public void setYesNosupport(String yesNosupport) {
			this.yesNosupport = yesNosupport;
		}
		public String getYesnoupplement() {
			return yesnoupplement;
		}
		public void setYesnoupplement(String yesnoupplement) {
			this.yesnoupplement = yesnoupplement;
		}
		public String getYesnoorphan() {
			return yesnoorphan;
		}
		public void setYesnoorphan(String yesnoorphan) {
			this.yesnoorphan = yesnoorphan;
		}
		public String getYesnomartyrs() {
			return yesnomartyrs;
		}
		public void setYesnomartyrs(String yesnomartyrs) {
			this.yesnomartyrs = yesnomartyrs;
		}
		public String getUpperlower() {
			return upperlower;
		}
		public void setUpperlower(String upperlower) {
			this.upperlower = upperlower;
		}
		public String getUppermethods() {
			return uppermethods;
		}
		public void setUppermethods(String uppermethods) {
			this.uppermethods = uppermethods;
		}
		public String getSchoolbus() {
			return schoolbus;
		}
		public void setSchoolbus(String schoolbus) {
			this.schoolbus = schoolbus;
		}
		public String getNameused() {
			return nameused;
		}
		public void setNameused(String nameused) {
			this.nameused = nameused;
		}
		public String getValidityidentity() {
			return validityidentity;
		}
		public void setValidityidentity(String validityidentity) {
			this.validityidentity = validityidentity;
		}
		public String getBloodtype() {
			return Bloodtype;
		}
		public void setBloodtype(String bloodtype) {
			// The setter relies on the same case-only difference as setAccountproperties to reach
			// the capitalized field.
			Bloodtype = bloodtype;
		}
		public String getSpecialty() {
			return Specialty;
		}
		public void setSpecialty(String specialty) {
			// Specialty is assigned through the same case-only naming as Bloodtype, so renaming
			// the parameter to Specialty would turn this into a self-assignment.
			Specialty = specialty;
		}
		public String getSchoolnum() {
			return schoolnum;
		}
		public void setSchoolnum(String schoolnum) {
			this.schoolnum = schoolnum;
		}
		public String getClassnumber() {
			return classnumber;
		}
		public void setClassnumber(String classnumber) {
			this.classnumber = classnumber;
		}
		
		public String getStudentssource() {
			return studentssource;
		}
		public void setStudentssource(String studentssource) {
			this.studentssource = studentssource;
		}
		public String getEmail() {
			return email;
		}
		public void setEmail(String email) {
			this.email = email;
		}
		public String getHomepage() {
			return homepage;
		}
		public void setHomepage(String homepage) {
			this.homepage = homepage;
		}
		public String getTypesdisability() {
			return typesdisability;
		}
		public void setTypesdisability(String typesdisability) {
			this.typesdisability = typesdisability;
		}
		public String getPurchasedegree() {
			return purchasedegree;
		}
		public void setPurchasedegree(String purchasedegree) {
			this.purchasedegree = purchasedegree;
		}
		public String getLearningregularclass() {
			return learningregularclass;
		}
		public void setLearningregularclass(String learningregularclass) {
			this.learningregularclass = learningregularclass;
		}
		public String getEnrollmentnumber() {
			return enrollmentnumber;
		}
		public void setEnrollmentnumber(String enrollmentnumber) {
			this.enrollmentnumber = enrollmentnumber;
		}
		public String getIdentificationcode() {
			return identificationcode;
		}
		public void setIdentificationcode(String identificationcode) {
			this.identificationcode = identificationcode;
		}
		public String getRemarks() {
			return remarks;
		}
		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}
		public String getClassnumber1() {
			return classnumber1;
		}
		public void setClassnumber1(String classnumber1) {
			this.classnumber1 = classnumber1;
		}
		public String getGradename() {
			return gradename;
		}
		public void setGradename(String gradename) {
			this.gradename = gradename;
		}
		public String getClassname() {
			return classname;
		}
		public void setClassname(String classname) {
			this.classname = classname;
		}
		public String getIntoacademicyear() {
			return Intoacademicyear;
		}
		public void setIntoacademicyear(String intoacademicyear) {
			// Intoacademicyear follows the same case-only naming between the parameter and the
			// capitalized field.
			Intoacademicyear = intoacademicyear;
		}
		public String getClassstatus() {
			return classstatus;
		}
		public void setClassstatus(String classstatus) {
			this.classstatus = classstatus;
		}
		public String getStudentstatus() {
			return studentstatus;
		}
		public void setStudentstatus(String studentstatus) {
			this.studentstatus = studentstatus;
		}
		
		public String getClasstransferexplain() {
			return classtransferexplain;
		}
		public void setClasstransferexplain(String classtransferexplain) {
			this.classtransferexplain = classtransferexplain;
		}
		public String getAuditstatus() {
			return auditstatus;
		}
		public void setAuditstatus(String auditstatus) {
			this.auditstatus = auditstatus;
		}
		/**
		 * auditstatus is declared after its accessors. Java allows that for instance fields, and
		 * with no initializer its position has no effect on construction, so it starts null like
		 * the rest.
		 */
		public String auditstatus;
		/**
		 * @return the beijingnoid
		 */
		public String getBeijingnoid() {
			return beijingnoid;
		}
		/**
		 * @param beijingnoid the beijingnoid to set
		 */
		public void setBeijingnoid(String beijingnoid) {
			this.beijingnoid = beijingnoid;
		}
		/**
		 * @return the nationalstudentnumber
		 */
		public String getNationalstudentnumber() {
			// Returns the capitalized field directly, so this getter and the public field
			// Nationalstudentnumber always give the same value.
			return Nationalstudentnumber;
		}
		/**
		 * @param nationalstudentnumber the nationalstudentnumber to set
		 */
		public void setNationalstudentnumber(String nationalstudentnumber) {
			// The assignment reaches the capitalized field because the lower-case parameter name
			// differs from it only in case.
			Nationalstudentnumber = nationalstudentnumber;
		}
		/**
		 * School address and phone are stored on each student record, so every instance holds its
		 * own values rather than reading a shared school value.
		 */
		public String getSchooladdress() {
			return schooladdress;
		}
		public void setSchooladdress(String schooladdress) {
			this.schooladdress = schooladdress;
		}
		public String getSchoolphone() {
			return schoolphone;
		}
		public void setSchoolphone(String schoolphone) {
			this.schoolphone = schoolphone;
		}
		
}
