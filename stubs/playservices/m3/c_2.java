// Stand-in for the Play-services client settings; the sign-in service is not served here. No
// members are called.
package m3;

public class c_2 {
}
