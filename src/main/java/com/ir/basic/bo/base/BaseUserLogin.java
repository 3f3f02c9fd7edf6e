package com.ir.basic.bo.base;

import java.io.Serializable;

/**
 * Base persistent fields of a user login. Equality and hashing use only the id; every other field
 * is ignored by both.
 */
public abstract class BaseUserLogin implements Serializable {

	public static String REF = "UserLogin";
	/**
	 * Property names passed to Criteria and written into HQL by UserDaoImpl. They follow the
	 * capitalised property names, not the Java field names.
	 */
	public static String PROP_PASSWORD_SUPER = "PasswordSuper";
	public static String PROP_LOGIN_NAME = "LoginName";
	public static String PROP_COMPANY_ID = "CompanyId";
	public static String PROP_PASSWORD = "Password";
	public static String PROP_USER_NAME = "UserName";
	public static String PROP_IDENTIFICATION = "Identification";
	public static String PROP_VALID_FLAG = "ValidFlag";
	public static String PROP_TYPE_ID = "TypeId";
	public static String PROP_SAFETY_ANSWER = "SafetyAnswer";
	public static String PROP_SAFETY_EMAIL = "SafetyEmail";
	public static String PROP_CREATED_DATE = "CreatedDate";
	public static String PROP_SAFETY_QUESTION = "SafetyQuestion";
	public static String PROP_ID = "Id";


	// constructors
	public BaseUserLogin () {
		// Only initialize runs, so every field stays null and validFlag stays false.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseUserLogin (java.lang.String id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseUserLogin (
		java.lang.String id,
		java.lang.String loginName,
		java.lang.String userName,
		java.lang.String password,
		java.lang.Integer typeId,
		java.util.Date createdDate,
		boolean validFlag) {

		// Only the required fields are set. companyId, passwordSuper, the safety fields and
		// identification stay null until their setters are called.
		this.setId(id);
		this.setLoginName(loginName);
		this.setUserName(userName);
		this.setPassword(password);
		this.setTypeId(typeId);
		this.setCreatedDate(createdDate);
		this.setValidFlag(validFlag);
		// Called after all setters, so an overriding initialize sees the required fields already
		// filled in.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means the hash has not been computed yet. setId puts the sentinel back.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String id;

	// fields
	private java.lang.String loginName;
	private java.lang.String userName;
	/**
	 * UserDaoImpl.validUser matches this value with an exact equality restriction against the
	 * password it is given.
	 */
	private java.lang.String password;
	private java.lang.Integer typeId;
	/**
	 * Nullable. The three-argument validUser restricts on it; the two-argument form ignores it.
	 */
	private java.lang.Integer companyId;
	private java.lang.String passwordSuper;
	private java.lang.String safetyQuestion;
	private java.lang.String safetyAnswer;
	private java.util.Date createdDate;
	/**
	 * Primitive, so it defaults to false. validUser only returns logins where it is true, and
	 * findUser can filter on it.
	 */
	private boolean validFlag;
	private java.lang.String identification;
	private java.lang.String safetyEmail;


	/**
	 * Return the unique identifier of this class
     */
	public java.lang.String getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (java.lang.String id) {
		this.id = id;
		// Clears the cached hash so that the next hashCode call is based on the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: LoginName
	 */
	public java.lang.String getLoginName () {
		return loginName;
	}

	/**
	 * Set the value related to the column: LoginName
	 * @param loginName the LoginName value
	 */
	public void setLoginName (java.lang.String loginName) {
		this.loginName = loginName;
	}



	/**
	 * Return the value associated with the column: UserName
	 */
	public java.lang.String getUserName () {
		return userName;
	}

	/**
	 * Set the value related to the column: UserName
	 * @param userName the UserName value
	 */
	public void setUserName (java.lang.String userName) {
		this.userName = userName;
	}



	/**
	 * Return the value associated with the column: Password
	 */
	public java.lang.String getPassword () {
		return password;
	}

	/**
	 * Set the value related to the column: Password
	 * @param password the Password value
	 */
	public void setPassword (java.lang.String password) {
		this.password = password;
	}



	/**
	 * Return the value associated with the column: TypeId
	 */
	public java.lang.Integer getTypeId () {
		return typeId;
	}

	/**
	 * Set the value related to the column: TypeId
	 * @param typeId the TypeId value
	 */
	public void setTypeId (java.lang.Integer typeId) {
		this.typeId = typeId;
	}



	/**
	 * Return the value associated with the column: CompanyId
	 */
	public java.lang.Integer getCompanyId () {
		return companyId;
	}

	/**
	 * Set the value related to the column: CompanyId
	 * @param companyId the CompanyId value
	 */
	public void setCompanyId (java.lang.Integer companyId) {
		this.companyId = companyId;
	}



	/**
	 * Return the value associated with the column: PasswordSuper
	 */
	public java.lang.String getPasswordSuper () {
		return passwordSuper;
	}

	/**
	 * Set the value related to the column: PasswordSuper
	 * @param passwordSuper the PasswordSuper value
	 */
	public void setPasswordSuper (java.lang.String passwordSuper) {
		this.passwordSuper = passwordSuper;
	}



	/**
	 * Return the value associated with the column: SafetyQuestion
	 */
	public java.lang.String getSafetyQuestion () {
		return safetyQuestion;
	}

	/**
	 * Set the value related to the column: SafetyQuestion
	 * @param safetyQuestion the SafetyQuestion value
	 */
	public void setSafetyQuestion (java.lang.String safetyQuestion) {
		this.safetyQuestion = safetyQuestion;
	}



	/**
	 * Return the value associated with the column: SafetyAnswer
	 */
	public java.lang.String getSafetyAnswer () {
		return safetyAnswer;
	}

	/**
	 * Set the value related to the column: SafetyAnswer
	 * @param safetyAnswer the SafetyAnswer value
	 */
	public void setSafetyAnswer (java.lang.String safetyAnswer) {
		this.safetyAnswer = safetyAnswer;
	}



	/**
	 * Return the value associated with the column: CreatedDate
	 */
	public java.util.Date getCreatedDate () {
		return createdDate;
	}

	/**
	 * Set the value related to the column: CreatedDate
	 * @param createdDate the CreatedDate value
	 */
	public void setCreatedDate (java.util.Date createdDate) {
		this.createdDate = createdDate;
	}



	/**
	 * Return the value associated with the column: ValidFlag
	 */
	public boolean isValidFlag () {
		return validFlag;
	}

	/**
	 * Set the value related to the column: ValidFlag
	 * @param validFlag the ValidFlag value
	 */
	public void setValidFlag (boolean validFlag) {
		this.validFlag = validFlag;
	}



	/**
	 * Return the value associated with the column: Identification
	 */
	public java.lang.String getIdentification () {
		return identification;
	}

	/**
	 * Set the value related to the column: Identification
	 * @param identification the Identification value
	 */
	public void setIdentification (java.lang.String identification) {
		this.identification = identification;
	}



	/**
	 * Return the value associated with the column: SafetyEmail
	 */
	public java.lang.String getSafetyEmail () {
		return safetyEmail;
	}

	/**
	 * Set the value related to the column: SafetyEmail
	 * @param safetyEmail the SafetyEmail value
	 */
	public void setSafetyEmail (java.lang.String safetyEmail) {
		this.safetyEmail = safetyEmail;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.ir.basic.bo.UserLogin)) return false;
		else {
			com.ir.basic.bo.UserLogin UserLogin = (com.ir.basic.bo.UserLogin) obj;
			// A null id on either side always gives false, so an object without an id is equal to
			// nothing.
			if (null == this.getId() || null == UserLogin.getId()) return false;
			else return (this.getId().equals(UserLogin.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned uncached, so the value changes once an
			// id is set.
			if (null == this.getId()) return super.hashCode();
			else {
				// The hash is the class name plus ":" plus the id's hashCode, hashed again. For
				// example, id "a" gives "com.ir.basic.bo.UserLogin:97".
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
