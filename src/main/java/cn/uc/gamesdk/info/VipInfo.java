/*
 * Holds one VIP query result: a status code, grade, validity start and end kept as strings, a
 * privilege list and an error flag. toString renders the data fields for logging.
 */
package cn.uc.gamesdk.info;

import java.util.ArrayList;

public class VipInfo {
	private int status;
	private int grade;
	private String validFrom;
	private String validTo;
	/**
	 * Raw ArrayList, so the element type is not fixed by this class; toString prints it through
	 * the list's own toString.
	 */
	private ArrayList privilegeList;
	private boolean error;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}

	public String getValidTo() {
		return validTo;
	}

	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}

	public ArrayList getPrivilegeList() {
		return privilegeList;
	}

	public void setPrivilegeList(ArrayList privilegeList) {
		this.privilegeList = privilegeList;
	}
	
	public boolean isError(){
		return error;
	}

	/**
	 * Builds key:value pairs separated by commas, for example
	 * status:1,grade:2,validFrom:null,validTo:null,privilegeList:null when only status and grade
	 * are set; the error flag is not printed.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("status:").append(status).append(",");
		sb.append("grade:").append(grade).append(",");
		sb.append("validFrom:").append(validFrom).append(",");
		sb.append("validTo:").append(validTo).append(",");
		sb.append("privilegeList:").append(privilegeList);
		return sb.toString();
	}

}
