/*
 * Collects fixed text labels, one per screen or user action, as public string constants for
 * analytics events; the class has no methods or state. Each constant's value, not its name, is the
 * text that identifies the event, so editing a value changes the label that later events carry,
 * while renaming a constant changes only the source. Values often differ from their constant
 * names, as with ViewDischargeInstructions, whose text speaks of paperwork, so match events by
 * value.
 */
package com.lanleno.util.flurry;

public class FlurryEvent {

    /**
     * Labels for opening whole sections of the app.
     */
    public static final String SUPPORT_GROUP_SECTION = "Support Group Section Browse";
    public static final String Nutrition_Tracker_Browse = "Nutrition Tracker Section Browse";


    /**
     * Labels for top-level information pages; most have a matching detail label in the next group,
     * e.g. WeightLossSurgeryPage and ViewWeightLossSurgery.
     */
    public static final String BeforeAfterPage = "Before & After Information";
    public static final String MapPage = "Map Information";
    public static final String WeightLossSurgeryPage = "Weight Loss Surgery Information";
    public static final String DischargeInstructionsPage = "Discharge Instructions Information";
    public static final String PeriOperativeDietPage = "Pre-Op Diet Information";
    public static final String Vitamins_SupplementsPage = "Vitamins & Supplements Information";
    public static final String AboutUsPage = "About Us Information";

    /**
     * Labels for detail screens reached from those pages; ViewMyJourney has no page counterpart
     * above.
     */
    public static final String ViewBeforeAfter = "Before And After Detail Information";
    public static final String ViewMyJourney = "My Journey Information";
    public static final String ViewWeightLossSurgery = "Weight Loss Surgery Detail Information";
    public static final String ViewDischargeInstructions = "Discharge Paperwork Detail Information";
    public static final String ViewPeriOperativeDiet = "Pre - Op Diet Detail Information";
    public static final String View_Vitamins_Supplements = "Vitamins & Supplements Detail Information";

    /**
     * Labels for the video resource, team profile, invitation, appointment and dietitian screens.
     */
    public static final String Video_resouces = "Video Resources Information";
    public static final String View_profile_page = "Our Team Profile Information";
    public static final String Invitation_section = "Invitation Information";
    public static final String Appointment_Requests = "Appointment Requests";
    public static final String View_Ask_A_Dietitian = "Ask A Dietitian Information";

    /**
     * Labels for seminar and appointment request actions rather than screen views.
     */
    public static final String REQUEST_Appointment_Submit = "Request Appointment Submit Information";
    public static final String CONSIDERING_SURGERY_INFO = "Considering Surgery Information";
    public static final String ONLINE_SEMINAR_INFO = "Online Seminar Information";
    public static final String PLEASE_CONATCT_ME = "Please Contact Me Information";
    public static final String RSVP_TO_SEMINARS = "RSVP To Seminars";

    /**
     * Labels for the website, sharing, team, FAQ, contact and calendar screens.
     */
    public static final String Our_website = "Our Website Information";
    public static final String Share_with_friend_Page = "Share With A Friend Information";
    public static final String View_Our_Team = "Our Team Information";
    public static final String Faq_Page = "FAQ Information";
    public static final String View_Faq = "FAQ Detail Information";
    public static final String Contact_Us = "Contact Us Information";
    public static final String Contact_Us_Ask_me_question = "Ask A Question Information";
    public static final String Calender_View_Page = " Calender Information";

    /**
     * Recipe list and detail labels, plus event confirmation and water entry actions.
     */
    public static final String View_Recipes = "Recipes Detail Information";
    public static final String Recipes_Page = "Recipes Information";
    public static final String Click_Yes_to_Event = "Click Yes Event Information";
    public static final String Click_Tick_Water_page = "Add Water Information";

    public static final String Ask_A_Question_from_Dietitian = "Ask A Question From Dietitian Information";


    /**
     * Weight tracking labels: table view, graph view and the log screen.
     */
    public static final String Weigh_me_chart_information = "Weigh Me Chart Information";
    public static final String Weigh_me_Graph_information = "Weigh Me Graph Information";
    public static final String Log_Weight_Page = "Weigh Me Information";


    /**
     * Labels for the exercise, food and water logs and the timeline journey stage update.
     */
    public static final String exercise_page = "exercise  Information";
    public static final String make_entry_exercise_page = " Add Entry in exercise Information";
    public static final String Log_exercise_page = "exercise log Information";
    public static final String FoodLog_page = "Food Log Information";
    public static final String Log_Water_page = "Water Log Information";
    public static final String Where_are_you_in_your_journey_Update_in_Timeline = "Where are you in your journey Update in Timeline Information";

    /**
     * Labels for the step challenge board screens.
     */
    public static final String Leaderboard_fitbit = "Leaderbaord Information";
    public static final String Userboard_fitbit = "User Board Information";
    public static final String Step_chalng_info = "Step Challenge Information";

    /**
     * Labels for the timeline, timeline photo and message screens.
     */
    public static final String Timeline_Page = "Timeline Information";
    public static final String Timeline_Add_Picture = "Timeline Add Picture Information";
    public static final String Message_section = "Message Information";


}
