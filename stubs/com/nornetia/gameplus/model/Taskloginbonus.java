/*
 * Stand-in for GamePlus' model Taskloginbonus (missing from the tree): the bonus of each day of the sign-in task, bound from the server's JSON
 * by field name.
 */
package com.nornetia.gameplus.model;

public class Taskloginbonus {
	private String cur_day;
	private String bonus1;
	private String bonus2;
	private String bonus3;
	private String bonus4;
	private String bonus5;

	public String getCur_day() {
		return cur_day;
	}

	public void setCur_day(String cur_day) {
		this.cur_day = cur_day;
	}

	public String getBonus1() {
		return bonus1;
	}

	public void setBonus1(String bonus1) {
		this.bonus1 = bonus1;
	}

	public String getBonus2() {
		return bonus2;
	}

	public void setBonus2(String bonus2) {
		this.bonus2 = bonus2;
	}

	public String getBonus3() {
		return bonus3;
	}

	public void setBonus3(String bonus3) {
		this.bonus3 = bonus3;
	}

	public String getBonus4() {
		return bonus4;
	}

	public void setBonus4(String bonus4) {
		this.bonus4 = bonus4;
	}

	public String getBonus5() {
		return bonus5;
	}

	public void setBonus5(String bonus5) {
		this.bonus5 = bonus5;
	}
}
