// Stand-in for the Play-services sign-in client type; the sign-in service is not served here. No
// members are called.
package a4;

public interface a_2 {
}
