/*
 * Holds a user's profile together with nutrition statistics: an id, name, phone and email, then a
 * daily average, a monthly average and a goal for each of calories, carbs, fat and protein. All
 * sixteen values are strings, stored and returned unchanged through one constructor and a getter
 * and setter pair per field. Nothing here computes the averages or compares them with the goals,
 * so the link between an average and its goal is left to whoever builds and reads the bean.
 */
package com.lanleno.objModel;

/*********************
 * POJO class for UserInfo
 * 
 *
 */

public class NT_UserInfoBean {
	/**
	 * Each field starts as its own key name, but the only constructor assigns all sixteen, so
	 * those starting strings never outlive construction; passing null stores null.
	 */
	private String KEY_ID="id";
	private String KEY_User_Name="User_Name";
	private String KEY_User_Phone="User_Phone";
	private String KEY_User_Email="User_Email";
	
	/**
	 * The nutrient fields come in fixed triples of daily average, monthly average and goal, in the
	 * order calories, carbs, fat, protein. The constructor's parameter list repeats the same
	 * triple pattern, so keep that grouping when adding a nutrient.
	 */
	private String KEY_Avg_Daily_Calories="Avg_Daily_Calories";
	private String KEY_Avg_Month_Calories="Avg_Month_Calories";
	private String KEY_Calories_Goal="Calories_Goal";
	
	private String KEY_Avg_Daily_Carbs="Avg_Daily_Carbs";
	private String KEY_Avg_Month_Carbs="Avg_Month_Carbs";
	private String KEY_Carbs_Goal="Carbs_Goal";
	
	private String KEY_Avg_Daily_Fat="Avg_Daily_Fat";
	private String KEY_Avg_Month_Fat="Avg_Month_Fat";
	private String KEY_Fat_Goal="Fat_Goal";
	
	private String KEY_Avg_Daily_Protein="Avg_Daily_Protein";
	private String KEY_Avg_Month_Protein="Avg_Month_Protein";
	private String KEY_Protein_Goal="Protein_Goal";
	
	/**
	 * Takes sixteen Strings in field order: the four identity values, then each nutrient's daily
	 * average, monthly average and goal. For example, the seventh argument becomes
	 * KEY_Calories_Goal and the tenth becomes KEY_Carbs_Goal. Because every parameter has the same
	 * type, a swapped pair compiles and silently lands in the wrong field.
	 */
	public NT_UserInfoBean(String kEY_ID, String kEY_User_Name,
			String kEY_User_Phone, String kEY_User_Email,
			String kEY_Avg_Daily_Calories, String kEY_Avg_Month_Calories,
			String kEY_Calories_Goal, String kEY_Avg_Daily_Carbs,
			String kEY_Avg_Month_Carbs, String kEY_Carbs_Goal,
			String kEY_Avg_Daily_Fat, String kEY_Avg_Month_Fat,
			String kEY_Fat_Goal, String kEY_Avg_Daily_Protein,
			String kEY_Avg_Month_Protein, String kEY_Protein_Goal) {
		// Parameter names differ from the fields only by a lowercase first letter, so no this.
		// prefix is needed; a parameter named exactly like a field would shadow it.
		KEY_ID = kEY_ID;
		KEY_User_Name = kEY_User_Name;
		KEY_User_Phone = kEY_User_Phone;
		KEY_User_Email = kEY_User_Email;
		KEY_Avg_Daily_Calories = kEY_Avg_Daily_Calories;
		KEY_Avg_Month_Calories = kEY_Avg_Month_Calories;
		KEY_Calories_Goal = kEY_Calories_Goal;
		KEY_Avg_Daily_Carbs = kEY_Avg_Daily_Carbs;
		KEY_Avg_Month_Carbs = kEY_Avg_Month_Carbs;
		KEY_Carbs_Goal = kEY_Carbs_Goal;
		KEY_Avg_Daily_Fat = kEY_Avg_Daily_Fat;
		KEY_Avg_Month_Fat = kEY_Avg_Month_Fat;
		KEY_Fat_Goal = kEY_Fat_Goal;
		KEY_Avg_Daily_Protein = kEY_Avg_Daily_Protein;
		KEY_Avg_Month_Protein = kEY_Avg_Month_Protein;
		KEY_Protein_Goal = kEY_Protein_Goal;
	}

	/**
	 * Each accessor below reads or replaces one field with no validation or conversion.
	 */
	public String getKEY_ID() {
		return KEY_ID;
	}

	public void setKEY_ID(String kEY_ID) {
		KEY_ID = kEY_ID;
	}

	public String getKEY_User_Name() {
		return KEY_User_Name;
	}

	public void setKEY_User_Name(String kEY_User_Name) {
		KEY_User_Name = kEY_User_Name;
	}

	public String getKEY_User_Phone() {
		return KEY_User_Phone;
	}

	public void setKEY_User_Phone(String kEY_User_Phone) {
		KEY_User_Phone = kEY_User_Phone;
	}

	public String getKEY_User_Email() {
		return KEY_User_Email;
	}

	public void setKEY_User_Email(String kEY_User_Email) {
		KEY_User_Email = kEY_User_Email;
	}

	public String getKEY_Avg_Daily_Calories() {
		return KEY_Avg_Daily_Calories;
	}

	public void setKEY_Avg_Daily_Calories(String kEY_Avg_Daily_Calories) {
		KEY_Avg_Daily_Calories = kEY_Avg_Daily_Calories;
	}

	public String getKEY_Avg_Month_Calories() {
		return KEY_Avg_Month_Calories;
	}

	public void setKEY_Avg_Month_Calories(String kEY_Avg_Month_Calories) {
		KEY_Avg_Month_Calories = kEY_Avg_Month_Calories;
	}

	public String getKEY_Calories_Goal() {
		return KEY_Calories_Goal;
	}

	public void setKEY_Calories_Goal(String kEY_Calories_Goal) {
		KEY_Calories_Goal = kEY_Calories_Goal;
	}

	public String getKEY_Avg_Daily_Carbs() {
		return KEY_Avg_Daily_Carbs;
	}

	public void setKEY_Avg_Daily_Carbs(String kEY_Avg_Daily_Carbs) {
		KEY_Avg_Daily_Carbs = kEY_Avg_Daily_Carbs;
	}

	public String getKEY_Avg_Month_Carbs() {
		return KEY_Avg_Month_Carbs;
	}

	public void setKEY_Avg_Month_Carbs(String kEY_Avg_Month_Carbs) {
		KEY_Avg_Month_Carbs = kEY_Avg_Month_Carbs;
	}

	public String getKEY_Carbs_Goal() {
		return KEY_Carbs_Goal;
	}

	public void setKEY_Carbs_Goal(String kEY_Carbs_Goal) {
		KEY_Carbs_Goal = kEY_Carbs_Goal;
	}

	public String getKEY_Avg_Daily_Fat() {
		return KEY_Avg_Daily_Fat;
	}

	public void setKEY_Avg_Daily_Fat(String kEY_Avg_Daily_Fat) {
		KEY_Avg_Daily_Fat = kEY_Avg_Daily_Fat;
	}

	public String getKEY_Avg_Month_Fat() {
		return KEY_Avg_Month_Fat;
	}

	public void setKEY_Avg_Month_Fat(String kEY_Avg_Month_Fat) {
		KEY_Avg_Month_Fat = kEY_Avg_Month_Fat;
	}

	public String getKEY_Fat_Goal() {
		return KEY_Fat_Goal;
	}

	public void setKEY_Fat_Goal(String kEY_Fat_Goal) {
		KEY_Fat_Goal = kEY_Fat_Goal;
	}

	public String getKEY_Avg_Daily_Protein() {
		return KEY_Avg_Daily_Protein;
	}

	public void setKEY_Avg_Daily_Protein(String kEY_Avg_Daily_Protein) {
		KEY_Avg_Daily_Protein = kEY_Avg_Daily_Protein;
	}

	public String getKEY_Avg_Month_Protein() {
		return KEY_Avg_Month_Protein;
	}

	public void setKEY_Avg_Month_Protein(String kEY_Avg_Month_Protein) {
		KEY_Avg_Month_Protein = kEY_Avg_Month_Protein;
	}

	public String getKEY_Protein_Goal() {
		return KEY_Protein_Goal;
	}

	public void setKEY_Protein_Goal(String kEY_Protein_Goal) {
		KEY_Protein_Goal = kEY_Protein_Goal;
	}

	
}
