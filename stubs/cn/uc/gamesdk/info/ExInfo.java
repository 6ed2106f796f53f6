/*
 * Stand-in for the UC game SDK's extra game information: the customer service contact shown in
 * the user centre.
 */
package cn.uc.gamesdk.info;

import java.io.Serializable;

public class ExInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cpServiceContact;

	public String getCpServiceContact() {
		return cpServiceContact;
	}

	public void setCpServiceContact(String cpServiceContact) {
		this.cpServiceContact = cpServiceContact;
	}
}
